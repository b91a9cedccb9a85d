/*
 * Fills one folder row from an audioFolderContent: the name, a song count, a round image and a
 * more button. The image is taken from the art of the folder's first music file. The more button
 * opens the FolderMenu popup for the folder that was bound.
 */
package com.velratix.pro.ui.audio.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.menus.FolderMenu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficientFolderAdapter extends EfficientViewHolder<audioFolderContent> {

    private ImageView folder_image;
    private TextView num_of_songs;
    private ImageButton show_more;
    private TextView folderName;

    public EfficientFolderAdapter(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, audioFolderContent model) {

        //Get the item views.

        folderName = findViewByIdEfficient(R.id.folder_name);
        num_of_songs = findViewByIdEfficient(R.id.folder_num_of_songs);
        show_more = findViewByIdEfficient(R.id.folder_more);
        folder_image = findViewByIdEfficient(R.id.imageView);

        // A null model returns after the lookups, so that row gets no text, no image and no click
        // listener.
        if (model == null) {
            return;
        }

        folderName.setText(model.getFolderName());

        int number = model.getNumberOfSongs();
        if (number > 1) {
            num_of_songs.setText(number + " SONGS");
        } else {
            num_of_songs.setText(number + " SONG");
        }
        // The art comes from the first entry of getMusicFiles, so the order of that list decides
        // which cover stands for the folder.
        Glide.with(context)
                .load(model.getMusicFiles().get(0).getArt_uri()).apply(new RequestOptions().placeholder(R.drawable.ic_folder_black_24dp).override(folder_image.getWidth(), folder_image.getHeight()))
                .centerCrop()
                .circleCrop()
                .into(folder_image);

        // The listener is replaced on each non-null bind, so a recycled row's button opens the
        // menu for the folder it now shows.
        show_more.setOnClickListener(view -> FolderMenu.showFolderPopupMenu(show_more, model));
    }
}
