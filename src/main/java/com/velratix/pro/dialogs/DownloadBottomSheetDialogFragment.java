/*
 * Shows one ExoPlayer download in a bottom sheet, identified by the download id passed in the
 * arguments, with buttons to pause, resume, play or delete it. The id is read in onCreate, and
 * then onCreateView binds the views and starts a background lookup through DownloadHelper. When a
 * Download is found, its details and button states are set on the UI thread, and only then are
 * click listeners attached. Until the lookup ends, or if it finds nothing, the buttons do nothing.
 * Every action sends its request or event, logs it with the bytes downloaded so far, and closes
 * the sheet.
 */
package com.velratix.pro.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratix.pro.MediaFacer.mediaDataCalculator;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PlayDownloadEvent;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.download.utils.DownloadHelper;
import com.velratix.pro.ui.download.utils.DownloadUtil;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.internal.StringUtil;

public class DownloadBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key under which newInstance stores the download id.
     */
    public static final String ARG_DOWNLOAD_ID = "ARG_DOWNLOAD_ID";
    private TextView title, url, size, start_date, progression;

    private Button btn_stop, btnd_play, btn_start, btn_delete;
    private String downloadId;

    public  DownloadBottomSheetDialogFragment() {
    }

    /**
     * Use this factory rather than the constructor, so the id is kept in the arguments Bundle that
     * the framework restores when it re-creates the fragment.
     */
    public static DownloadBottomSheetDialogFragment newInstance(String itemId) {
        Bundle args = new Bundle();
        args.putString(ARG_DOWNLOAD_ID, itemId);
        DownloadBottomSheetDialogFragment fragment = new DownloadBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, downloadId stays null and getDownloadDetail then returns without
        // loading anything.
        if (args != null) {
            downloadId = args.getString(ARG_DOWNLOAD_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_bottom_sheet_dialog, container, false);
        title = view.findViewById(R.id.tvd_title);
        url = view.findViewById(R.id.tvd_url);
        size = view.findViewById(R.id.tvd_size);
        start_date = view.findViewById(R.id.tvd_start_date);
        progression = view.findViewById(R.id.tvd_progress);
        btn_delete = view.findViewById(R.id.btnd_delete);
        btnd_play = view.findViewById(R.id.btnd_play);
        btn_start = view.findViewById(R.id.btnd_start);
        btn_stop = view.findViewById(R.id.btnd_stop);
        getDownloadDetail();
        // Expands the sheet fully each time the dialog is shown, instead of leaving it in the
        // behavior's default state.
        getDialog().setOnShowListener(dialog->{
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior<?> behavior = bottomSheetDialog.getBehavior();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return view;
    }

    private void getDownloadDetail() {
       // A null or blank id leaves the empty layout shown, with no button actions.
       if(StringUtil.isBlank(downloadId)) return;
          new Thread(() -> {
                    // The lookup runs off the main thread, and both follow-up methods post their
                    // view changes back with runOnUiThread.
                    Download download = DownloadHelper.getDownload(getContext(), downloadId);
                    if (download != null) {
                        updateView(download);
                        handleButtonVisibility(download);
                    }
                }).start();


    }

    private void handleClickButtons(Download download ){
        btn_stop.setOnClickListener(v->{
            // Each action uses the stored downloadId, while the logged byte count comes from the
            // Download captured when the sheet was loaded.
            DownloadHelper.sendPauseDownload(getContext(),downloadId);
            GoldenUtils.logEvent("btn_stop", "getBytesDownloaded = " + download.getBytesDownloaded(), "DownloadAction");
            getDialog().dismiss();
        });
        btnd_play.setOnClickListener(view ->
        {
            // Play does not go through DownloadHelper; it hands the whole Download to whatever
            // subscribes to PlayDownloadEvent.
            EventBus.getDefault().post(new PlayDownloadEvent(download  ));
            GoldenUtils.logEvent("btnd_play", "getBytesDownloaded = " + download.getBytesDownloaded(), "DownloadAction");
            getDialog().dismiss();
        });
        btn_delete.setOnClickListener(view ->
        {
            DownloadHelper.sendRemoveDownload(getContext(),downloadId);
            GoldenUtils.logEvent("btn_delete", "getBytesDownloaded = " + download.getBytesDownloaded(), "DownloadAction");
            getDialog().dismiss();
        });
        btn_start.setOnClickListener(view -> {
            DownloadHelper.sendResumeDownload(getContext(),downloadId);
            GoldenUtils.logEvent("btn_start", "getBytesDownloaded = " + download.getBytesDownloaded(), "DownloadAction");
            getDialog().dismiss();
        });

    }
    private void handleButtonVisibility(Download download)
    {
        getActivity().runOnUiThread(() -> {
            // Stop is enabled only while the download is running and start only when it is
            // stopped. In any other state, such as queued or completed, both are disabled, and
            // play and delete are not changed here.
            boolean stopEnabled=download.state == Download.STATE_DOWNLOADING;
            boolean startEnabled=download.state == Download.STATE_STOPPED;
            btn_stop.setEnabled(stopEnabled);
            btn_start.setEnabled(startEnabled);
            handleClickButtons(download);
        });

    }
   private void updateView(Download download) {
       getActivity().runOnUiThread(() -> {
           MediaItem item=DownloadUtil.getMediaItemFromDownload(download);
           // Title and URL come from the GoldenItem tag on the media item. Without such a tag no
           // field is filled, not even the size or the date.
           if (item!=null && item.localConfiguration.tag!=null) {
               GoldenItem goldenItem= (GoldenItem)item.localConfiguration.tag;
               title.setText(goldenItem.getTitle());
               url.setText(goldenItem.getUrl());

               // Shows the bytes fetched so far, not the total content length.
               size.setText(mediaDataCalculator.convertBytes(download.getBytesDownloaded()));
               SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
               // startTimeMs is in epoch milliseconds and is shown to the minute in the device's
               // default time zone.
               String strDate = formatter.format(new Date(download.startTimeMs));
               start_date.setText(strDate);
               // An unknown percentage is shown as "live". Otherwise the value is truncated, e.g.
               // 42.7 becomes "42%".
               if (download.getPercentDownloaded() != C.PERCENTAGE_UNSET) {
                   int percent = (int) download.getPercentDownloaded();
                   progression.setText(percent + "%" );
               } else {
                   progression.setText("live" );
               }
           }
       });
    }
}
