package com.velratix.pro.menus;

import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.R;

public class FolderMenu {
    /**
     * Anchors the popup to the button so it opens beside it; the folder is carried into the item
     * handler.
     */
    public static void showFolderPopupMenu(ImageButton btnContext, audioFolderContent folderContent) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(btnContext.getContext(), btnContext);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.popup_folder_audio_menu, popup.getMenu());
        //adding click listener
        popup.setOnMenuItemClickListener(item -> {
            execActionOnFolderAudioMenu(item.getItemId(),folderContent);
            // Returning true marks every item click as handled.
            return true;
        });
        //displaying the popup
        popup.show();
    }

    private static void execActionOnFolderAudioMenu(int menuId, audioFolderContent folderContent) {
    }
}
