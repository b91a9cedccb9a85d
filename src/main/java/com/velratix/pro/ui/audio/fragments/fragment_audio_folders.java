/*
 * Lists audio folders from the shared AudioUtil.allFolders list and opens a tapped folder's music
 * files on the data display screen. It follows the same lifecycle as the album and artist screens:
 * the adapter is built over the shared list, and onViewCreated sets up the RecyclerView, registers
 * on the EventBus, then requests data only when permission is held, no view model is set, and the
 * list is empty. Its view model is scoped to this fragment rather than the activity. Tap handling
 * builds its payload on a worker thread and navigates only if the view still exists.
 */
package com.velratix.pro.ui.audio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.ui.audio.adapters.EfficientFolderAdapter;
import com.velratix.pro.ui.audio.audioviewmodels.AudioFolderViewModel;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.GoldenUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class fragment_audio_folders extends Fragment {

    /**
     * Null means a new load may be started for the current view.
     */
    private AudioFolderViewModel viewModel;
    private RecyclerView data_recycler;

    private ProgressBar progressBar;

    /**
     * Holds the same list object as AudioUtil.allFolders; folders loaded earlier both show at once
     * and block a reload.
     */
    private List<audioFolderContent> buckets;

    /**
     * A new adapter is made in each onCreateView over buckets, and it uses the bucket_item row
     * layout.
     */
    EfficientRecyclerAdapter<audioFolderContent> efficientRecyclerAdapter;

    public fragment_audio_folders() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buckets = AudioUtil.allFolders;
    }

    @NonNull
    @NotNull
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycler, container, false);
        progressBar = root.findViewById(R.id.progress);
        data_recycler = root.findViewById(R.id.data_recycler);
        TextView titleView = root.findViewById(R.id.title);
        efficientRecyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.bucket_item, EfficientFolderAdapter.class, buckets);

        progressBar.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycleView();
        // A pending sticky PermissionGranted may arrive during registration and start the load, in
        // which case the next call finds viewModel set.
        EventBus.getDefault().register(this);
        listeningLiveData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated so the next view can register again.
        EventBus.getDefault().unregister(this);
        // Cleared so the next view observes again: a load that ends while no view is there
        // reaches only the view model.
        viewModel = null;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Sticky, so a grant posted before registration still triggers a load, but only while buckets
     * is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedEvent(PermissionGranted event) {
        viewModel = null;
        listeningLiveData();
    }


    private void initRecycleView() {
        data_recycler.setHasFixedSize(true);
        data_recycler.setItemViewCacheSize(50);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A single vertical list with dividers between rows.
        data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(data_recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        data_recycler.addItemDecoration(mDividerItemDecoration);
        // A tapped folder is opened through showAudioFolder.
        efficientRecyclerAdapter.setOnItemClickListener((adapter, view, item, position) -> {
            showAudioFolder(item);
        });
        data_recycler.setAdapter(efficientRecyclerAdapter);
        AdapterUtils.createFastScroller(data_recycler);
    }

    private void listeningLiveData() {
        // Nothing is queried without read/write permission; the permission event retries later.
        if (!GoldenUtils.checkReadWritePermission(getContext())) {
            return;
        }
        if (viewModel == null && buckets.isEmpty()) {
            // Scoped to this fragment, so the view model survives view recreation but is cleared
            // when the fragment itself is destroyed, unlike the activity-scoped album and artist
            // models.
            viewModel = new ViewModelProvider(this).get(AudioFolderViewModel.class);
            // Runs on the main thread; the shared list is refilled in place because the adapter
            // reads that same object.
            viewModel.getLiveData().observe(getViewLifecycleOwner(), content -> {
                AudioUtil.allFolders.clear();
                AudioUtil.allFolders.addAll(content);
                efficientRecyclerAdapter.notifyDataSetChanged();
            });
            viewModel.postAudioFolders(getContext(), progressBar);
        }
    }

    private void showAudioFolder(audioFolderContent folder) {
        // Serializes the folder's files on a worker thread, then posts navigation back to the main
        // thread.
        new Thread(() -> {
            Bundle bundle = new Bundle();
            String name = folder.getFolderName();
            // "Music" becomes "Folder : Music", while null, empty, or one-character names give an
            // empty title.
            String title = TextUtils.isEmpty(name) || name.length() < 2 ? "" : "Folder : " + name;
            bundle.putString("name", title);
            // The folder's music files go to the destination as one string under the key
            // "content".
            String content = AudioUtil.getStringFromList(folder.getMusicFiles());
            bundle.putString("content", content);
            new Handler(Looper.getMainLooper()).post(() -> {
                // If the view was destroyed while the worker ran, getView is null and nothing
                // happens.
                if (getView() != null) NavHostFragment.findNavController(this).navigate(R.id.fragment_audioDataDisplay, bundle);
            });
        }).start();
    }

}
