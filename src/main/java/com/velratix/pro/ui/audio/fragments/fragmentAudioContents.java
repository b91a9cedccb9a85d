/*
 * Lists every audio item on the device from the shared AudioUtil.allAudios list, loading it once
 * through an activity-scoped AudioContentsViewModel when permission is held and the list is empty.
 * Tapping a row posts a play event on EventBus, and a long press posts an info event. A
 * PlayAllAudioEvent is answered with this list as the playlist. A PermissionGranted event retries
 * the load. EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.velratix.pro.ui.audio.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.busEvent.PlayAllAudioEvent;
import com.velratix.pro.busEvent.PlayAudioEvent;
import com.velratix.pro.busEvent.SendAudioPlayListEvent;
import com.velratix.pro.busEvent.ShowAudioInfosEvent;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.glide.AudioPreloadModelProvider;
import com.velratix.pro.listeners.ScrollingViewOnApplyWindowInsetsListener;
import com.velratix.pro.ui.audio.adapters.EfficientaudioRecycleAdapter;
import com.velratix.pro.ui.audio.audioviewmodels.AudioContentsViewModel;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.GoldenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

import me.zhanghai.android.fastscroll.FastScroller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class fragmentAudioContents extends Fragment {

    private List<audioContent> audioContents;
    private EfficientRecyclerAdapter<audioContent> efficientaudioRecycleAdapter;
    private AudioContentsViewModel audioContentsViewModel;
    private RecyclerView data_recycler;
    private ProgressBar progressBar;
    private MediaPlayer player;
    private final String tag = "fragmentAudioContents";
    private int playPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points at the same list object as AudioUtil.allAudios, not a copy. The adapter and
        // preloader wrap this same object, so refilling the shared list and notifying the adapter
        // updates the screen.
        audioContents = AudioUtil.allAudios;

        log("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
        progressBar = rootView.findViewById(R.id.progress);
        // The layout is shared with fragment_audioDataDisplay. This screen keeps the progress bar
        // hidden until a load shows it, and never shows the title.
        progressBar.setVisibility(View.GONE);
        rootView.findViewById(R.id.title).setVisibility(View.GONE);
        data_recycler = rootView.findViewById(R.id.data_recycler);
        // The adapter is built over the shared list here and attached to the RecyclerView later,
        // in initRecycleView.
        efficientaudioRecycleAdapter = new EfficientRecyclerAdapter<>(R.layout.audio_item, EfficientaudioRecycleAdapter.class, audioContents);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Greenrobot EventBus throws if the same subscriber registers twice, so this must stay
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initRecycleView();
        observeData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cleared so the next view observes again: a load that ends while no view is there
        // reaches only the view model.
        audioContentsViewModel = null;
        super.onDestroyView();
    }

    void log(String txt) {
        Log.e(tag, txt);
    }

    private void initRecycleView() {

        // Needs data_recycler, which onCreateView has already set.
        iniGlideAudioPreloader();

        data_recycler.setHasFixedSize(true);
        // Keeps up to 50 off-screen rows bound, the same count the preloader looks ahead.
        data_recycler.setItemViewCacheSize(50);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Clicks only post events. This fragment neither plays audio nor opens the info dialog
        // itself.
        efficientaudioRecycleAdapter.setOnItemClickListener((adapter, view, item, position) -> {

            playPosition = position;
            EventBus.getDefault().post(new PlayAudioEvent(item));
        });
        efficientaudioRecycleAdapter.setOnItemLongClickListener((adapter, view, item, position) -> {
            EventBus.getDefault().post(new ShowAudioInfosEvent(item));
        });

        data_recycler.setAdapter(efficientaudioRecycleAdapter);
        FastScroller fastScroller = AdapterUtils.createFastScroller(data_recycler);
        data_recycler.setOnApplyWindowInsetsListener(new ScrollingViewOnApplyWindowInsetsListener(data_recycler, fastScroller));
    }

    private void iniGlideAudioPreloader() {
        ViewPreloadSizeProvider preloadSizeProvider = new ViewPreloadSizeProvider<>();
        AudioPreloadModelProvider modelProvider = new AudioPreloadModelProvider(getContext(), audioContents);
        // Glide preloads images for up to 50 items ahead of the scroll, taking models from
        // AudioPreloadModelProvider over the same list.
        RecyclerViewPreloader preloader = new RecyclerViewPreloader<>(Glide.with(this), modelProvider, preloadSizeProvider, 50);
        data_recycler.addOnScrollListener(preloader);
    }

    private void observeData() {

        // Without read/write permission nothing loads. onPermissionGrantedEvent calls this method
        // again once permission arrives.
        if (!GoldenUtils.checkReadWritePermission(getContext())) {
            return;
        }

        // The load runs at most once per view. It is skipped when a view model is already attached
        // or the shared list already holds items, e.g. when returning to this screen.
        if(audioContentsViewModel == null && audioContents.isEmpty()) {
            // The view model is scoped to the activity, so it and its last posted list outlive
            // this fragment's view. A new observer receives that last list once the view is
            // active.
            audioContentsViewModel = ViewModelProviders.of(getActivity()).get(AudioContentsViewModel.class);
            // The lambda parameter shadows the field, so inside it audioContents means the freshly
            // loaded list.
            audioContentsViewModel.getAudioContents().observe(getViewLifecycleOwner(), audioContents -> {
                // Clearing and refilling the shared list in place, rather than replacing it, keeps
                // the adapter, preloader and field pointing at the data they show.
                // notifyDataSetChanged then redraws every row.
                AudioUtil.allAudios.clear();
                AudioUtil.allAudios.addAll(audioContents);
                efficientaudioRecycleAdapter.notifyDataSetChanged();
            });
            // The task shows the progress bar during the query and hides it once the list is
            // posted.
            audioContentsViewModel.postAudioContent(getContext(), progressBar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAllAudioEvent(PlayAllAudioEvent event) {
        audioContent content = event.getAudio();
        // indexOf compares with equals. If the item is not in this list the index is -1, and that
        // value is sent unchanged along with the shared list itself.
        int index = audioContents.indexOf(content);
        EventBus.getDefault().post(new SendAudioPlayListEvent(audioContents, MediaType.AUDIO, index));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedEvent(PermissionGranted event) {
        // Clearing the view model lets the guard in observeData pass again, but the load still
        // runs only if the shared list is empty.
        audioContentsViewModel = null;
        observeData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(player != null) {
            player.release();
            player = null;
        }
    }
}
