/*
 * Fills one album row of a list from an audioAlbumContent: the name, a song count and cover art
 * loaded by Glide.
 */
package com.velratix.pro.ui.audio.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;
import com.velratix.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficientAudioAlbumAdapter extends EfficientViewHolder<audioAlbumContent> {

    private ImageView albumArt;
    private TextView albumname;
    private TextView num_of_songs;

    public EfficientAudioAlbumAdapter(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, audioAlbumContent model) {

        // The views are looked up before the null check, so a null model returns without touching
        // the row's text or image.
        albumArt = findViewByIdEfficient(R.id.artist_art);
        albumname = findViewByIdEfficient(R.id.artist_name);
        num_of_songs = findViewByIdEfficient(R.id.artist_num_of_songs);

        if (model == null) {
            return;
        }

        albumname.setText(model.getAlbumName());
        int count = model.getNumberOfSongs();
        // Counts of 1 or less take the singular word, so 1 gives "1 SONG", 0 gives "0 SONG" and 3
        // gives "3 SONGS".
        if (count > 1) {
            num_of_songs.setText(count + " SONGS");
        } else {
            num_of_songs.setText(count + " SONG");
        }
        // The folder icon shows while the cover loads, and the image is requested at the size the
        // view has when it is bound.
        Glide.with(context)
                .load(model.getAlbumArtUri()).apply(new RequestOptions().placeholder(R.drawable.ic_folder_black_24dp).override(albumArt.getWidth(), albumArt.getHeight()))
                .centerCrop()
                .into(albumArt);
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
