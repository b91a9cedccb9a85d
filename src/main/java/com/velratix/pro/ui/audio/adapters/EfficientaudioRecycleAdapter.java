/*
 * Binds one track row from an audioContent: the title, the artist, a formatted duration, round art
 * and a button that opens the audio popup menu. It is also the fast-scroll popup text provider.
 * For that it reads the content field that updateView keeps from the latest bind, so the letter
 * shown depends on which track was bound last.
 */
package com.velratix.pro.ui.audio.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.velratix.pro.MediaFacer.mediaDataCalculator;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textview.MaterialTextView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import me.zhanghai.android.fastscroll.PopupTextProvider;

public class EfficientaudioRecycleAdapter extends EfficientViewHolder<audioContent> implements PopupTextProvider {

    /**
     * This is null until the first bind, and getPopupText falls back to "Z" while it is null.
     */
    private audioContent content = null;
    private ImageView art;
    private MaterialTextView title;
    private MaterialTextView artist;
    private ImageButton play;
    private MaterialTextView duration;

    public EfficientaudioRecycleAdapter(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, audioContent model) {

        // Stored before the null check, so binding a null model also clears content and sends
        // getPopupText back to "Z".
        content = model;

        art = findViewByIdEfficient(R.id.art);
        title = findViewByIdEfficient(R.id.title);
        artist = findViewByIdEfficient(R.id.audio_desc);
        play = findViewByIdEfficient(R.id.play);
        duration = findViewByIdEfficient(R.id.audio_duration);

        if (model == null) {
            return;
        }

        title.setText(model.getTitle());
        artist.setText(model.getArtist());
        String durationText = mediaDataCalculator.convertDuration(model.getDuration());
        duration.setText(durationText);
        duration.setVisibility(View.VISIBLE);


        // The music placeholder shows while the art loads, and the request is sized to the view's
        // width and height at bind time.
        Glide.with(context)
                .load(model.getArt_uri()).apply(new RequestOptions().placeholder(R.drawable.music_placeholder).override(art.getWidth(), art.getHeight()))
                .circleCrop()
                .centerCrop()
                .into(art);

        // Set on each non-null bind, so the menu acts on the track this recycled row now shows.
        play.setOnClickListener(view -> GoldenPopUpMenu.showAudioMenu(play, model));
    }

    @Override
    public String getPopupText(int position) {

        String popUpText = "Z";
        if (content != null) {
            // The position is ignored. The letter comes from the last bound track, so "hello"
            // gives "H".
            popUpText = content.getTitle().toUpperCase().charAt(0) + "";
        }
        return popUpText;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
