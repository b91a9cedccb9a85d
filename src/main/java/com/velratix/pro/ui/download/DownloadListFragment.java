/*
 * Lists the stored downloads in a RecyclerView and keeps the list current. The view, its adapter
 * and the manager listener are set up in onCreateView, and every change or removal the download
 * manager reports triggers a full reload of the index rather than an edit of one row. The listener
 * is registered when the view is made and dropped when it is destroyed, so callbacks reach this
 * fragment only while its views exist.
 */
package com.velratix.pro.ui.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.ShowDetailDownload;
import com.velratix.pro.ui.download.adapters.Download_Adapter;
import com.velratix.pro.ui.download.utils.DownloadHelper;
import com.velratix.pro.ui.download.utils.DownloadUtil;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the stored downloads and follows the download manager's changes while the view lives. A
 * tap opens the download's details sheet through ShowDetailDownload.
 */
public class DownloadListFragment extends Fragment implements DownloadManager.Listener {

    private RecyclerView recyclerView;
    private EfficientRecyclerAdapter<Download> recyclerAdapter;
    private ConstraintLayout emptyLayout;
    /**
     * Backing list of the adapter, which reads it directly; it is changed only on the UI thread,
     * just before notifyDataSetChanged.
     */
    private final List<Download> downloadList = new ArrayList<>();
    // One reader for every list, so the lists are shown in the order the changes came.
    private static final ExecutorService reader = Executors.newSingleThreadExecutor();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_record, container, false);
        recyclerView = root.findViewById(R.id.data_recycler);
        emptyLayout = root.findViewById(R.id.empty_layout);

        // Rows use download_item and are bound by Download_Adapter, which shows the title and
        // percentage.
        recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.download_item, Download_Adapter.class, downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recyclerAdapter);
        // The details sheet gets the request id, which DownloadHelper sets to the item's URL.
        recyclerAdapter.setOnItemClickListener((adapter, view, download, position) ->
                EventBus.getDefault().post(new ShowDetailDownload(download.request.id)));

        DownloadUtil.getDownloadManager(requireContext()).addListener(this);
        // The first load runs after the listener is added, so a change in between is not lost; it
        // only triggers one more reload.
        loadDownloads();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadUtil.getDownloadManager(requireContext()).removeListener(this);
    }

    @Override
    public void onDownloadChanged(@NonNull DownloadManager downloadManager, @NonNull Download download, @Nullable Exception finalException) {
        loadDownloads();
    }

    @Override
    public void onDownloadRemoved(@NonNull DownloadManager downloadManager, @NonNull Download download) {
        loadDownloads();
    }

    /**
     * Reads the downloads off the main thread, then shows them, or the empty message when there
     * are none.
     */
    private void loadDownloads() {
        // Taken on the main thread before the task is queued, since the task itself runs later on
        // the reader thread.
        Activity activity = requireActivity();
        reader.execute(() -> {
            List<Download> downloads = DownloadHelper.getDownloads(activity);
            activity.runOnUiThread(() -> {
                downloadList.clear();
                downloadList.addAll(downloads);
                recyclerAdapter.notifyDataSetChanged();
                // With no downloads the empty layout shows and the list hides; with one or more it
                // is the other way round.
                emptyLayout.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(downloads.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
    }
}
