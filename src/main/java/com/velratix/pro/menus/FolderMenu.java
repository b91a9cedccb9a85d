/*
 * Shows a popup menu on a folder row's context button and carries out the chosen action for that
 * audio folder. The menu's click listener hands the item id to execActionOnFolderAudioMenu. That
 * method either opens the folder's track list through navigation, posts the folder's tracks as a
 * playlist on EventBus, or posts an info request for its first track.
 */
package com.velratix.pro.menus;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.navigation.Navigation;

import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.SendAudioPlayListEvent;
import com.velratix.pro.busEvent.ShowAudioInfosEvent;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.GoldenUtils;

import org.greenrobot.eventbus.EventBus;

public class FolderMenu {
    public static void showFolderPopupMenu(ImageButton btnContext, audioFolderContent folderContent) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(btnContext.getContext(), btnContext);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.popup_folder_audio_menu, popup.getMenu());
        //adding click listener
        popup.setOnMenuItemClickListener(item -> {
            execActionOnFolderAudioMenu(item.getItemId(),folderContent);
            return true;
        });
        //displaying the popup
        popup.show();
    }

    private static void execActionOnFolderAudioMenu(int menuId, audioFolderContent folderContent) {
        switch (menuId) {
            case R.id.folder_open:
                // As a tap on the folder row does (fragment_audio_folders.showAudioFolder).
                Bundle bundle = new Bundle();
                String name = folderContent.getFolderName();
                // Names shorter than two characters give an empty title: "A" yields "", while
                // "Rock" yields "Folder : Rock".
                bundle.putString("name", TextUtils.isEmpty(name) || name.length() < 2 ? "" : "Folder : " + name);
                // The track list reaches the display fragment as a single string, because the
                // Bundle carries it with putString.
                bundle.putString("content", AudioUtil.getStringFromList(folderContent.getMusicFiles()));
                Navigation.findNavController(GoldenUtils.getMainActivity(), R.id.nav_host_fragment).navigate(R.id.fragment_audioDataDisplay, bundle);
                break;
            case R.id.folder_play_audio_playlist:
                // Posting on EventBus leaves the start of playback to whichever subscriber
                // receives the event.
                EventBus.getDefault().post(new SendAudioPlayListEvent(folderContent.getMusicFiles(), MediaType.AUDIO, 0));
                break;
            case R.id.folder_audio_show_infos:
                // The folder is shown by its first track, as its row's art is.
                EventBus.getDefault().post(new ShowAudioInfosEvent(folderContent.getMusicFiles().get(0)));
                break;
        }
    }
}
