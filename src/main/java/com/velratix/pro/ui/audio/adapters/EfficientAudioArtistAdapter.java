/*
 * Fills one artist row from an audioArtistContent: the name, a song count, and a round picture
 * taken from the cover of the artist's first album.
 */
package com.velratix.pro.ui.audio.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;
import com.velratix.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class EfficientAudioArtistAdapter extends EfficientViewHolder<audioArtistContent> {

    ImageView artist_art;
    TextView artistName;
    TextView num_of_songs;

    public EfficientAudioArtistAdapter(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, audioArtistContent model) {

        // The lookups come first so that the null check below can return without reading the
        // model.
        artistName = findViewByIdEfficient(R.id.artist_name);
        num_of_songs = findViewByIdEfficient(R.id.artist_num_of_songs);
        artist_art = findViewByIdEfficient(R.id.artist_art);

        if (model == null) {
            return;
        }

        artistName.setText(model.getArtistName());

        int number = model.getNumOfSongs();
        // This uses the same wording rule as the album row: 1 gives "1 SONG" and 5 gives "5
        // SONGS".
        if (number > 1) {
            num_of_songs.setText(number + " SONGS");
        } else {
            num_of_songs.setText(number + " SONG");
        }

        // An artist with no albums gets no Glide request, so the image view keeps whatever it
        // showed before.
        if (!model.getAlbums().isEmpty()) {
            Glide.with(context)
                    .load(model.getAlbums().get(0).getAlbumArtUri()).apply(new RequestOptions().placeholder(R.drawable.ic_folder_black_24dp).override(artist_art.getWidth(), artist_art.getHeight()))
                    .centerCrop()
                    .circleCrop()
                    .into(artist_art);
        }
    }
}
