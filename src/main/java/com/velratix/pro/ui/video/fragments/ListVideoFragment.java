/*
 * Shows a grid of videos, either one folder's videos or the whole library, and lets the user tap a
 * video to play it or long-press it for file details. With a folder argument the fragment fills a
 * fresh list through MainVideoViewModel. Without one it uses the static VideoUtil.VIDEO_CONTENTS
 * list and loads it only while that list is empty. The adapter and the Glide preloader both hold
 * the allVideos list object, so updates change that list in place and then notify the adapter.
 * Playback and permission changes pass through EventBus.
 */
package com.velratix.pro.ui.video.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PermissionGrantedVideo;
import com.velratix.pro.busEvent.PlayVideoListEvent;
import com.velratix.pro.busEvent.SendVideoEvent;
import com.velratix.pro.glide.VideoPreloadModelProvider;
import com.velratix.pro.ui.video.MainVideoViewModel;
import com.velratix.pro.ui.video.adapters.EfficientVideoAdapter;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.VideoUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListVideoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the folder as a string and onCreate reads it back.
     */
    public static final String ARG_FOLDER = "param1";

    private videoFolderContent folder;

    private RecyclerView data_recycler;
    private EfficientRecyclerAdapter<videoContent> videoAdapter;
    private MainVideoViewModel mainVideoViewModel;
    private List<videoContent> allVideos;
    private TextView title;
    private ProgressBar progressBar;


    public static ListVideoFragment newInstance(videoFolderContent folder) {
        ListVideoFragment fragment = new ListVideoFragment();
        Bundle args = new Bundle();
        // With a null folder no arguments are set, and onCreate takes that as the signal to show
        // all videos.
        if (folder != null) {
            args.putString(ARG_FOLDER, VideoUtil.geStringfromVideoFolder(folder));
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A folder fragment gets its own empty list. The all-videos fragment shares the static
        // list, so what one instance loads is visible to the next.
        if (getArguments() != null) {
            allVideos = new ArrayList<>();
            handlejsonArg(getArguments().getString(ARG_FOLDER));
        } else {
            allVideos = VideoUtil.VIDEO_CONTENTS;
        }
    }

    private void handlejsonArg(String jsonArg) {
        folder = VideoUtil.getVideoFolderFromGson(jsonArg);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        initView(view);
        listenLiveData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view lifecycle and is undone in onDestroyView, so events
        // never reach a fragment whose views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        title = view.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        data_recycler = view.findViewById(R.id.data_recycler);
        progressBar = view.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        // The adapter keeps this list object, which is why later updates must mutate it rather
        // than replace it.
        videoAdapter = new EfficientRecyclerAdapter<>(R.layout.video_item, EfficientVideoAdapter.class, allVideos);
        initRecycleView();

        if (folder != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(folder.getFolderName());
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(folder.getFolderName());
            title.setVisibility(View.GONE);
        }
    }

    private void initRecycleView() {
        iniGlideVideoPreloader();
        data_recycler.setHasFixedSize(true);
        // Keeps up to 50 offscreen item views bound, so scrolling back does not rebind them.
        data_recycler.setItemViewCacheSize(50);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Columns are about 120 dp wide; the count depends on the current screen width.
        int noOfColumns = calculateNoOfColumns(getContext(), 120);
        data_recycler.setLayoutManager(new GridLayoutManager(getContext(), noOfColumns));
        videoAdapter.setOnItemClickListener((adapter, view, item, position) -> {
            playVideo(item, position);
        });
        videoAdapter.setOnItemLongClickListener((adapter, view, item, position) -> {
            showVideoInfo(item);
        });
        data_recycler.setAdapter(videoAdapter);
        AdapterUtils.createFastScroller(data_recycler);
    }


    private void iniGlideVideoPreloader() {
        // Preloads thumbnails at a fixed 140×180 px for up to 50 items beyond the visible range in
        // the scroll direction.
        ListPreloader.PreloadSizeProvider<videoContent> sizeProvider = new FixedPreloadSizeProvider<>(140, 180);
        VideoPreloadModelProvider modelProvider = new VideoPreloadModelProvider(allVideos, getContext());
        RecyclerViewPreloader<videoContent> preloader = new RecyclerViewPreloader<>(Glide.with(this),
                modelProvider, sizeProvider, 50);
        data_recycler.addOnScrollListener(preloader);
    }


    private void listenLiveData() {
        // Without storage permission nothing loads; onPermissionGrantedVideoEvent calls this again
        // once permission arrives.
        if (!GoldenUtils.checkReadWritePermission(getContext()))
            return;

        // True when the shared all-videos list is already filled by an earlier load, so no new
        // query is needed.
        boolean isAllVideos = folder == null && !allVideos.isEmpty();


        // The null check keeps each view from attaching more than one observer and starting more
        // than one load.
        if (mainVideoViewModel == null && !isAllVideos) {
            mainVideoViewModel = new ViewModelProvider(this).get(MainVideoViewModel.class);

            mainVideoViewModel.getAllVideos().observe(getViewLifecycleOwner(), videoContents -> {
                // First load of the shared list: it is filled in place, so the adapter, which
                // holds the same object, sees the items.
                if (folder == null && allVideos.isEmpty()) {
                    allVideos = VideoUtil.VIDEO_CONTENTS;
                    VideoUtil.VIDEO_CONTENTS.addAll(videoContents);
                } else {
                    // Clearing and refilling the same list keeps the adapter's and preloader's
                    // reference valid.
                    allVideos.clear();
                    allVideos.addAll(videoContents);
                }
                videoAdapter.notifyDataSetChanged();
            });
            // Starts the load for this folder, or for every video when folder is null; results
            // arrive through the observer above.
            mainVideoViewModel.postVideoContent(getContext(), progressBar, folder);
        }
    }

    private void playVideo(videoContent item, int pos) {
        //send single video not playlist direct to play
        EventBus.getDefault().post(new SendVideoEvent(item));
    }

    private void playVideos(int pos) {
        String folderName = folder != null ? folder.getFolderName() : "All";
        // Sends the whole current list with the start position; the label is the folder name, or
        // "All" when no folder is set.
        EventBus.getDefault().post(new PlayVideoListEvent(allVideos, pos, folderName));
    }

    // item long click
    private void showVideoInfo(videoContent item) {
        // The dialog gets the item directly; videoInfo saves it to its own state if it is
        // recreated.
        videoInfo info = new videoInfo();
        info.setVideo(item);
        Transition enterFade = TransitionInflater
                .from(getContext()).inflateTransition(android.R.transition.explode);
        info.setEnterTransition(enterFade);
        info.setExitTransition(enterFade);
        info.show(getActivity().getSupportFragmentManager(), "video_info");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations rebuild the grid the same way; the column count changes only because
        // the screen width changed.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handleORIENTATION_LANDSCAPE();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            handleORIENTATION_PORTRAIT();
        }
    }

    private void handleORIENTATION_PORTRAIT() {
        int noOfColumns = calculateNoOfColumns(getContext(), 120);
        data_recycler.setLayoutManager(new GridLayoutManager(getContext(), noOfColumns));
    }

    private void handleORIENTATION_LANDSCAPE() {
        int noOfColumns = calculateNoOfColumns(getContext(), 120);
        data_recycler.setLayoutManager(new GridLayoutManager(getContext(), noOfColumns));
    }

    //To set the no.of columns in Recycler grid view according to orientation
    int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360 dp.
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        // 360 dp / 120 = 3.0, and 3.0 + 0.5 truncates to 3 columns. In landscape, 780 dp / 120 =
        // 6.5, and 6.5 + 0.5 gives 7.
        return (int) (screenWidthDp / columnWidthDp + 0.5); // +0.5 for correct rounding to int.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedVideoEvent(PermissionGrantedVideo event) {
        // Clearing the view model reference lets the guard in listenLiveData pass again, so
        // loading starts once permission is granted.
        mainVideoViewModel = null;
        listenLiveData();
    }
}
