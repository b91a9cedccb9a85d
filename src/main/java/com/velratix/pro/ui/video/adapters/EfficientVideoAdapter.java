/*
 * View holder for the efficient-adapter library: for each bound videoContent it fills the size and
 * duration labels through mediaDataCalculator and loads a thumbnail from the video's file path
 * with Glide.
 */
package com.velratix.pro.ui.video.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.velratix.pro.MediaFacer.mediaDataCalculator;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

/**
 * Binds one videoContent to a grid or list row.
 */
public class EfficientVideoAdapter extends EfficientViewHolder<videoContent> {
    private ShapeableImageView preview;
    private ImageButton play;
    private MaterialTextView video_size;
    private MaterialTextView video_duration;

    public EfficientVideoAdapter(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, videoContent item) {
        preview = findViewByIdEfficient(R.id.video_preview);
        play = findViewByIdEfficient(R.id.play);
        video_size = findViewByIdEfficient(R.id.video_size);
        video_duration = findViewByIdEfficient(R.id.video_duration);

        // The raw byte size and duration from the item are turned into display text by
        // mediaDataCalculator before being set on the labels.
        String sizeTxt = mediaDataCalculator.convertBytes(item.getVideoSize());
        String durationTxt = mediaDataCalculator.convertDuration(item.getVideoDuration());

        video_duration.setText(durationTxt);
        video_size.setText(sizeTxt);
        // The play button is hidden in every row, whatever the item.
        play.setVisibility(View.GONE);

        // Glide loads from the local video path, shows the music placeholder until the image is
        // ready, and center-crops the result to a 140 by 180 pixel target.
        Glide.with(context).load(item.getPath())
                .apply(new RequestOptions().
                        placeholder(R.drawable.music_placeholder))
                .centerCrop()
                .override(140, 180)
                .into(preview);
    }


    /**
     * Returning true lets the adapter deliver item clicks for this row.
     */
    @Override
    public boolean isClickable() {
        return true;
    }
}
