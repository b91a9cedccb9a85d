/*
 * Shows the device's video folders in a list and opens a folder's video list when a row is tapped.
 * Data flows from MainVideoViewModel's folder LiveData into one shared list that the recycler
 * adapter wraps; each update clears and refills that list, then notifies the adapter. Loading
 * starts only when read/write permission is held, and otherwise a PermissionGrantedVideoFolder
 * event on the EventBus retries it. The bus subscription spans onViewCreated to onDestroyView.
 */
package com.velratix.pro.ui.video.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PermissionGrantedVideoFolder;
import com.velratix.pro.ui.video.MainVideoViewModel;
import com.velratix.pro.ui.video.adapters.EfficientVideoFolderAdapter;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.VideoUtil;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListVideoFolderFragment extends Fragment {
    /**
     * Points at VideoUtil.VIDEO_FOLDER_CONTENTS rather than a private copy, so refilling it here
     * also changes that shared list.
     */
    private List<videoFolderContent> folders;
    private EfficientRecyclerAdapter<videoFolderContent> videoFolderAdapter;
    private RecyclerView data_recycler;
    private MainVideoViewModel mainVideoViewModel;
    private ProgressBar progressBar;


    public ListVideoFolderFragment() {
        // Required empty public constructor
    }


    public static ListVideoFolderFragment newInstance() {
        return new ListVideoFolderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folders = VideoUtil.VIDEO_FOLDER_CONTENTS;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_list_video_folder, container, false);

        data_recycler = rootview.findViewById(R.id.video_folder_list_recycler);
        progressBar = rootview.findViewById(R.id.videoFolder_progress);

        // The adapter wraps the same list object as folders, so the observer's clear and addAll
        // become visible after notifyDataSetChanged.
        videoFolderAdapter = new EfficientRecyclerAdapter<>(R.layout.bucket_item, EfficientVideoFolderAdapter.class, folders);

        initRecycleView();
        listenLiveData();


        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Events arrive only while the view exists, which listenLiveData needs because it observes
        // with getViewLifecycleOwner.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedVideoFolderEvent(PermissionGrantedVideoFolder permissionGrantedVideoFolder) {
        // Clearing the reference lets listenLiveData get past its second guard, so observing and
        // loading run again now that permission is granted.
        mainVideoViewModel = null;
        listenLiveData();

    }


    private void initRecycleView() {
        data_recycler.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound before they are returned to the recycled pool.
        data_recycler.setItemViewCacheSize(20);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(data_recycler.getContext(), DividerItemDecoration.VERTICAL);
        data_recycler.addItemDecoration(dividerItemDecoration);
        // Tapping a row passes its folder to showVideoFolder, which navigates to that folder's
        // video list.
        videoFolderAdapter.setOnItemClickListener((efficientRecyclerAdapter, view, item, position) -> showVideoFolder(item));
        data_recycler.setAdapter(videoFolderAdapter);

        AdapterUtils.createFastScroller(data_recycler);
    }

    private void listenLiveData() {
        // Without permission, nothing is observed or loaded; the permission event calls this
        // method again later.
        if(!GoldenUtils.checkReadWritePermission(getContext())) return;
        // Once a view model is set, later calls return early, so a second observer and a second
        // load are not started.
        if(mainVideoViewModel != null) return;
        mainVideoViewModel = new ViewModelProvider(this).get(MainVideoViewModel.class);

        // The observer is tied to the view's lifecycle, so it stops receiving updates when the
        // view is destroyed, even if the fragment itself lives on.
        mainVideoViewModel.getFolderList().observe(getViewLifecycleOwner(), videoFolderContents -> {
            folders.clear();
            folders.addAll(videoFolderContents);
            videoFolderAdapter.notifyDataSetChanged();

        });
        // Starts the background load; the view model shows the progress bar until the folder list
        // is posted.
        mainVideoViewModel.postFolderList(getContext(), progressBar);
    }

    private void showVideoFolder(videoFolderContent item) {
        Bundle bundle = new Bundle();
        // The folder is passed as a string made by VideoUtil.geStringfromVideoFolder under
        // ListVideoFragment.ARG_FOLDER, and navigation goes to the listVideoFragment destination.
        bundle.putString(ListVideoFragment.ARG_FOLDER, VideoUtil.geStringfromVideoFolder(item));
        NavHostFragment.findNavController(this).navigate(R.id.listVideoFragment, bundle);
    }
}
