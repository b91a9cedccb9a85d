/*
 * Lists audio artists from the shared AudioUtil.allArtists list and, on a tap, gathers the tracks
 * from all of that artist's albums to open them on the data display screen. The adapter is built
 * over the shared list in onCreateView, and onViewCreated sets up the RecyclerView, registers on
 * the EventBus, then requests data. A load starts only with permission, no current view model, and
 * an empty list. Results are copied unsorted into the shared list by the LiveData observer. The
 * tap payload is built on a worker thread, and navigation is posted back to the main thread only
 * if the view still exists.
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
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.ui.audio.adapters.EfficientAudioArtistAdapter;
import com.velratix.pro.ui.audio.audioviewmodels.AudioArtistsViewModel;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.GoldenUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class fragment_audio_artists extends Fragment {

    /**
     * Null means no load is being observed for the current view, so listenLiveData may start one.
     */
    private AudioArtistsViewModel viewModel;

    private RecyclerView data_recycler;

    private ProgressBar progressBar;

    /**
     * Holds the same list object as AudioUtil.allArtists, which is what the adapter displays.
     */
    private List<audioArtistContent> allArtists;

    private EfficientRecyclerAdapter<audioArtistContent> efficientRecyclerAdapter;


    public fragment_audio_artists() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Artists loaded earlier are shown right away, and they also stop listenLiveData from
        // loading again.
        allArtists = AudioUtil.allArtists;
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @NonNull
    @NotNull
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycler, container, false);

        progressBar = root.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);


        TextView titleView = root.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);

        data_recycler = root.findViewById(R.id.data_recycler);

        // A new adapter is made for each view and must exist before initRecycleView sets its click
        // listener.
        efficientRecyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.artist_item, EfficientAudioArtistAdapter.class, allArtists);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycleView();
        // May deliver a pending sticky PermissionGranted at once; the listenLiveData call after it
        // then does nothing, because viewModel is already set.
        EventBus.getDefault().register(this);
        listenLiveData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated so the next view can register again without
        // EventBus rejecting a duplicate.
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
     * Sticky, so a grant posted earlier still reaches this view. A reload happens only while
     * allArtists is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedEvent(PermissionGranted event) {
        viewModel = null;
        listenLiveData();
    }


    private void initRecycleView() {
        data_recycler.setHasFixedSize(true);
        data_recycler.setItemViewCacheSize(50);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // One vertical column with dividers between the rows.
        data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(data_recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        data_recycler.addItemDecoration(mDividerItemDecoration);
        // A tapped row opens that artist's combined tracks through showArtistMusic.
        efficientRecyclerAdapter.setOnItemClickListener(
                (adapter, view, item, position) -> showArtistMusic(item)
        );
        data_recycler.setAdapter(efficientRecyclerAdapter);
        AdapterUtils.createFastScroller(data_recycler);
    }

    private void listenLiveData() {
        if (!GoldenUtils.checkReadWritePermission(getContext())) {
            return;
        }

        // Activity-scoped view model, shared with others in the same activity.
        if (viewModel == null && allArtists.isEmpty()) {
            viewModel = ViewModelProviders.of(getActivity()).get(AudioArtistsViewModel.class);
            // LiveData delivers on the main thread, so the shared list and the adapter change
            // there. The list is refilled in place, in arrival order, because the adapter reads
            // that same object.
            viewModel.getListLiveData().observe(getViewLifecycleOwner(), artists -> {
                AudioUtil.allArtists.clear();
                AudioUtil.allArtists.addAll(artists);
                efficientRecyclerAdapter.notifyDataSetChanged();
            });
            // The progress bar is passed along with the request to the view model.
            viewModel.postAudioArtists(getContext(), progressBar);
        }
    }

    private void showArtistMusic(audioArtistContent item) {
        // Collects and serializes the tracks off the main thread, then posts back to it to
        // navigate.
        new Thread(() -> {
            ArrayList<audioContent> combinedMusic = new ArrayList<>();
            // Appends tracks album by album in getAlbums order and keeps duplicates, so albums
            // with 3 and 5 tracks give 8 entries.
            for (int i = 0 ; i < item.getAlbums().size(); i++) {
                combinedMusic.addAll(item.getAlbums().get(i).getAudioContents());
            }
            Bundle bundle = new Bundle();
            String name = item.getArtistName();
            // "AB" becomes "Artist : AB", while null, empty, or one-character names give an empty
            // title.
            String title = TextUtils.isEmpty(name) || name.length() < 2 ? "" : "Artist : " + name;
            bundle.putString("name", title);
            String content = AudioUtil.getStringFromList(combinedMusic);
            bundle.putString("content", content);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The view may be destroyed before the worker finishes; if so, getView is null and
                // the navigation is dropped.
                if (getView() != null) NavHostFragment.findNavController(this).navigate(R.id.fragment_audioDataDisplay, bundle);
            });
        }).start();

    }

}
