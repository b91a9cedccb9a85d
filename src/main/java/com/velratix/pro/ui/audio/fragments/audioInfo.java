/*
 * Shows one audio item's details in a title-less dialog. The item comes from setAudio on first
 * display, or from a Gson string that a recreated dialog reads back in onCreate. onViewCreated
 * fills name, path, size and dates, then loads the artwork with Glide.
 */
package com.velratix.pro.ui.audio.fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velratix.pro.MediaFacer.mediaDataCalculator;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.velratix.pro.utils.AudioUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * This dialog shows the name, path, size, dates and artwork of one audio item. setAudio must be
 * called before the dialog's view is created, because onViewCreated reads the item with no null
 * check. The item is kept in the saved state, so a dialog the system recreates shows it again.
 */
public class audioInfo extends DialogFragment {

    private audioContent audio;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog has a saved bundle. On first creation the item given to setAudio
        // is kept as is.
        if (savedInstanceState != null) audio = AudioUtil.getAudioFromGson(savedInstanceState.getString("audio"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putString("audio", AudioUtil.geStringfromAudio(audio));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why it
        // happens here before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.content_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView filename = view.findViewById(R.id.filename);
        TextView fullpath = view.findViewById(R.id.fullpath);
        TextView size = view.findViewById(R.id.size);
        TextView date_added = view.findViewById(R.id.date_added);
        TextView last_modified = view.findViewById(R.id.last_modified);
        ImageView pic = view.findViewById(R.id.pic);

        filename.setText(audio.getName());
        fullpath.setText(audio.getFilePath());
        // convertBytes turns the raw byte count into readable text.
        size.setText(mediaDataCalculator.convertBytes(audio.getMusicSize()));

        // The code treats the stored dates as seconds and multiplies by 1000 to get the
        // milliseconds formatDateTime expects. The long literal keeps the product from overflowing
        // int: 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
        String added = DateUtils.formatDateTime(getContext(), audio.getDate_added()*1000L, DateUtils.FORMAT_SHOW_YEAR);
        String modified = DateUtils.formatDateTime(getContext(), audio.getDate_modified()*1000L, DateUtils.FORMAT_SHOW_YEAR);

        date_added.setText(added);
        last_modified.setText(modified);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.music_placeholder)
                .centerCrop();
        // Glide.with(getActivity()) ties the image request to the activity's lifecycle. The
        // placeholder shows while the artwork loads, and centerCrop fills the view.
        Glide.with(getActivity()).load(audio.getArt_uri()).apply(options).into(pic);
    }

    public void setAudio(audioContent audio) {
        this.audio = audio;
    }
}
