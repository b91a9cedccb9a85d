/*
 * The dialog fills a details layout with one video's name, path, size, dates and thumbnail. The
 * video comes from setVideo on first display, or from the string saved in onSaveInstanceState when
 * the system recreates the dialog. Every view is filled in onViewCreated, so the video must be set
 * by then.
 */
package com.velratix.pro.ui.video.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velratix.pro.MediaFacer.mediaDataCalculator;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.R;
import com.velratix.pro.utils.VideoUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Dialog showing file details for one video. setVideo must be called before it is shown; the
 * video is kept in the saved state, so a dialog the system recreates shows it again.
 */
public class videoInfo extends DialogFragment {

    private videoContent video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog has saved state; a new one relies on setVideo having been called
        // before show.
        if (savedInstanceState != null) video = VideoUtil.getVideoFromGson(savedInstanceState.getString("video"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the video as a string under the same "video" key that onCreate reads.
        outState.putString("video", VideoUtil.geStringfromVideo(video));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_info, container, false);
        // Requested before the dialog's content is shown, so the window has no title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView filename = view.findViewById(R.id.filename);
        TextView fullpath = view.findViewById(R.id.fullpath);
        TextView size = view.findViewById(R.id.size);
        TextView date_added = view.findViewById(R.id.date_added);
        TextView last_modified = view.findViewById(R.id.last_modified);
        ImageView pic = view.findViewById(R.id.pic);

        filename.setText(video.getVideoName());
        fullpath.setText(video.getPath());
        size.setText(mediaDataCalculator.convertBytes(video.getVideoSize()));
        // The stored dates are in seconds, and DateUtils expects milliseconds. The 1000L factor
        // makes the product a long, so 1,600,000,000 s becomes 1,600,000,000,000 ms, far beyond
        // the int range.
        String date_add = DateUtils.formatDateTime(getContext(), video.getDate_added() * 1000L, DateUtils.FORMAT_SHOW_YEAR);
        String date_modi = DateUtils.formatDateTime(getContext(), video.getDate_modified() * 1000L, DateUtils.FORMAT_SHOW_YEAR);
        date_added.setText(date_add);
        last_modified.setText(date_modi);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder_video);
        // The load is tied to the activity. The placeholder shows until the thumbnail from the
        // video's URI is center-cropped into the image view.
        Glide.with(getActivity())
                .load(Uri.parse(video.getAssetFileStringUri()))
                .apply(requestOptions
                        .centerCrop())
                .into(pic);
    }

    public void setVideo(videoContent item) {
        this.video = item;
    }
}
