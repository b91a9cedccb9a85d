/*
 * Shows a titled list of audio items passed in as a Gson string, with the title taken from the
 * "name" argument. The fragment stays on EventBus from onCreate to onDestroy. Tapping a row posts
 * a play event, and a long press posts an info event. Play-all events are answered with this list
 * as the playlist. Each new view gets a fresh adapter and Glide preloader over the same files
 * list.
 */
package com.velratix.pro.ui.audio.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PlayAllAudioEvent;
import com.velratix.pro.busEvent.PlayAllAudioInFolder;
import com.velratix.pro.busEvent.PlayAudioEvent;
import com.velratix.pro.busEvent.SendAudioPlayListEvent;
import com.velratix.pro.busEvent.ShowAudioInfosEvent;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.glide.AudioPreloadModelProvider;
import com.velratix.pro.ui.audio.adapters.EfficientaudioRecycleAdapter;
import com.velratix.pro.utils.AudioUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class fragment_audioDataDisplay extends Fragment {

    private RecyclerView data_recycler;
    private EfficientRecyclerAdapter<audioContent> efficientaudioRecycleAdapter;
    private List<audioContent> files;
    private String name;
    private TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults keep files and name non-null when no arguments arrive. getArgs replaces
        // them only when the bundle has a "name" key.
        files = new ArrayList<>();
        name = "";
        getArgs();
        // Registered for the whole fragment lifetime, not just while a view exists, so play-all
        // events are answered even without a view. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAllAudioInFolder(PlayAllAudioInFolder folder) {
        audioContent content = folder.getAudio();
        // indexOf relies on equals. An item missing from these files gives -1, which is sent on
        // unchanged.
        int index = files.indexOf(content);
        EventBus.getDefault().post(new SendAudioPlayListEvent(files, MediaType.AUDIO, index));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAllAudioEvent(PlayAllAudioEvent event) {
        // The lookup and post run on a new thread, and EventBus still delivers to MAIN-mode
        // subscribers on the main thread. fragmentAudioContents also subscribes to
        // PlayAllAudioEvent, so while both are registered each posts its own playlist.
        new Thread(() -> {
            audioContent content = event.getAudio();
            int index = files.indexOf(content);
            EventBus.getDefault().post(new SendAudioPlayListEvent(files, MediaType.AUDIO, index));
        }).start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.progress).setVisibility(View.GONE);
        title = view.findViewById(R.id.title);
        title.setText(name);
        title.setVisibility(View.VISIBLE);

        // A new adapter is built over files for each view. The preloader in showData wraps the
        // same list.
        efficientaudioRecycleAdapter = new EfficientRecyclerAdapter<>(R.layout.audio_item, EfficientaudioRecycleAdapter.class, files);
        data_recycler = view.findViewById(R.id.data_recycler);
        data_recycler.setHasFixedSize(true);
        data_recycler.setItemViewCacheSize(50);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        showData();
    }

    void getArgs() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("name")) {
            String content = bundle.getString("content");
            // The list is read from "content" only when "name" is present. A bundle with "content"
            // but no "name" leaves files empty and the name blank.
            files = AudioUtil.getListFromGson(content);
            name = bundle.getString("name");
        }
    }

    private void showData() {

        // Click and long-click only post events, so playback and the details dialog happen in
        // whichever subscribers receive them.
        efficientaudioRecycleAdapter.setOnItemClickListener((adapter, view, item, position) -> {
            EventBus.getDefault().post(new PlayAudioEvent(item));
        });
        efficientaudioRecycleAdapter.setOnItemLongClickListener((adapter, view, item, position) -> {
            EventBus.getDefault().post(new ShowAudioInfosEvent(item));
        });

        data_recycler.setAdapter(efficientaudioRecycleAdapter);
        // Names shorter than two characters hide the title. "A" hides it, while "Rock" keeps it
        // visible with its text set again.
        if (!TextUtils.isEmpty(name) && name.length() > 1) {
            title.setVisibility(View.VISIBLE);
            title.setText(name);
        } else
            title.setVisibility(View.GONE);

        iniGlideAudioPreloader();
    }

    private void iniGlideAudioPreloader() {
        ViewPreloadSizeProvider preloadSizeProvider = new ViewPreloadSizeProvider<>();
        AudioPreloadModelProvider modelProvider = new AudioPreloadModelProvider(getContext(), files);
        RecyclerViewPreloader preloader = new RecyclerViewPreloader<>(Glide.with(this), modelProvider, preloadSizeProvider, 50);
        data_recycler.addOnScrollListener(preloader);
    }

    private void senAudioItem(audioContent audio, int index) {
        EventBus.getDefault().post(new PlayAudioEvent(audio));
    }

    private void showAudioInfo(int index) {
        audioInfo info = new audioInfo();
        info.setAudio(files.get(index));
        // setAudio runs before show, so the dialog has its item before its view is built.
        info.show(getActivity().getSupportFragmentManager(),"audio_info");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(name);
        // The name is shown in the action bar instead. Because onResume follows onViewCreated, the
        // in-layout title always ends up hidden, whatever showData chose.
        title.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
