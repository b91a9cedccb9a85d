/*
 * Shows the audio albums as a vertical list backed by the shared AudioUtil.allAlbums list, and
 * opens the tracks of a tapped album on the data display screen. The adapter is built over that
 * shared list in onCreateView, and onViewCreated wires up the RecyclerView before it registers on
 * the EventBus and asks for data. A load starts only when read/write permission is held, no view
 * model is being observed, and the shared list is empty; the sticky PermissionGranted event tries
 * again. Loaded albums are sorted by name on a worker thread, then copied into the shared list on
 * the main thread before the adapter is told to redraw.
 */
package com.velratix.pro.ui.audio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.ui.audio.adapters.EfficientAudioAlbumAdapter;
import com.velratix.pro.ui.audio.audioviewmodels.AudioAlbumsViewModel;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.GoldenUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class fragment_audio_albums extends Fragment {

    /**
     * Non-null only while a load for the current view is being observed; null lets listenLiveData
     * start a new one.
     */
    private AudioAlbumsViewModel albumsViewModel;

    private RecyclerView data_recycler;

    private ProgressBar progressBar;

    /**
     * Holds the same list object as AudioUtil.allAlbums, not a copy, so refilling
     * AudioUtil.allAlbums in place is what the adapter shows.
     */
    private List<audioAlbumContent> allAlbums;

    private EfficientRecyclerAdapter<audioAlbumContent> efficientRecyclerAdapter;

    public fragment_audio_albums() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Albums loaded on an earlier visit appear at once, and because the list is then
        // non-empty, listenLiveData skips reloading.
        allAlbums = AudioUtil.allAlbums;
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycler, container, false);

        progressBar = root.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);

        TextView titleView = root.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);

        data_recycler = root.findViewById(R.id.data_recycler);

        // A new adapter is made for each view over the shared list, and it must exist before
        // initRecycleView sets its click listener.
        efficientRecyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.artist_item, EfficientAudioAlbumAdapter.class, allAlbums);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before any data can arrive.
        initRecycleView();
        // If a sticky PermissionGranted is pending, registering may deliver it right away and
        // start the load, in which case the listenLiveData call below finds albumsViewModel set
        // and does nothing.
        EventBus.getDefault().register(this);
        listenLiveData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, because EventBus rejects registering a
        // subscriber that is already registered when the next view is created.
        EventBus.getDefault().unregister(this);
        // Cleared so the next view observes again: a load that ends while no view is there
        // reaches only the view model.
        albumsViewModel = null;
    }

    /**
     * Sticky, so a grant posted before this view registered is still delivered. Clearing the view
     * model forces a fresh observe, but a load still happens only while the shared list is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPermissionGrantedEvent(PermissionGranted event) {
        albumsViewModel = null;
        listenLiveData();
    }


    private void initRecycleView() {
        data_recycler.setHasFixedSize(true);
        // Keeps up to 50 off-screen rows bound so they can be shown again without rebinding.
        data_recycler.setItemViewCacheSize(50);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        calculateNoOfColumns(getActivity(), 120);

        // One vertical column, and the divider is drawn between rows in that same direction.
        data_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(data_recycler.getContext(),
                DividerItemDecoration.VERTICAL);
        data_recycler.addItemDecoration(mDividerItemDecoration);
        // A tapped row opens that album's tracks through showAlbumAudios.
        efficientRecyclerAdapter.setOnItemClickListener(
                (adapter, view, item, position) -> showAlbumAudios(item)
        );
        data_recycler.setAdapter(efficientRecyclerAdapter);
        // Runs after setAdapter so the fast scroller works on the populated recycler.
        AdapterUtils.createFastScroller(data_recycler);
    }


    private void listenLiveData() {
        // Without read/write permission nothing is queried; the PermissionGranted event calls this
        // again later.
        if (!GoldenUtils.checkReadWritePermission(getContext())) {
            return;
        }
        if (albumsViewModel == null && allAlbums.isEmpty()) {
            // Activity-scoped, so this instance is shared with anything else in the same activity
            // that asks for AudioAlbumsViewModel.
            albumsViewModel = ViewModelProviders.of(getActivity()).get(AudioAlbumsViewModel.class);
            // Tied to the view's lifecycle, so results stop arriving after onDestroyView.
            albumsViewModel.getLiveData().observe(getViewLifecycleOwner(), this::sortAlbum);
            albumsViewModel.postAudioAlbums(getContext(), progressBar);
        }
    }

    private void sortAlbum(ArrayList<audioAlbumContent> albumContents) {
        new Thread(() -> {
            try {
                // String.compareTo is case-sensitive, so "Zebra" sorts before "apple". An
                // exception, such as one from a null name, is swallowed and the list is published
                // in whatever order it was left.
                Collections.sort(albumContents, (first, second) -> first.getAlbumName().compareTo(second.getAlbumName()));
            }  catch (Exception ignored) {
            }
            // The shared list the adapter reads and the adapter's notification have to change on
            // the main thread, so this step is posted back, whether or not the screen is still there.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Cleared and refilled in place because the adapter and allAlbums both read this
                // list object.
                AudioUtil.allAlbums.clear();
                AudioUtil.allAlbums.addAll(albumContents);
                efficientRecyclerAdapter.notifyDataSetChanged();
            });
        }).start();
    }


    private void log(String text) {
        Log.e("fragment_audio_albums", text);
    }

    private void displayToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void handleORIENTATION_PORTRAIT() {
        // Builds a grid with one column per 120dp of screen width, as worked out by
        // calculateNoOfColumns.
        int mNoOfColumns = calculateNoOfColumns(getContext(), 120);
        data_recycler.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));
    }

    private void handleORIENTATION_LANDSCAPE() {
        // Uses the same grid sizing as the portrait case, so the column count follows the current
        // screen width.
        int mNoOfColumns = calculateNoOfColumns(getContext(), 120);
        data_recycler.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));

    }

    private int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the pixel width into dp, for example 1080 px at density 3.0 gives 360dp.
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        // 360dp / 120 = 3.0, and adding 0.5 gives 3.5, which truncates to 3 columns; 420dp gives
        // 3.5 + 0.5 = 4.0, which makes 4 columns.
        return (int) ((screenWidthDp / columnWidthDp) + 0.5); // +0.5 for correct rounding to int.
    }

    private void showAlbumAudios(audioAlbumContent item) {
        Bundle bundle = new Bundle();
        String name = item.getAlbumName();
        // Null, empty, or one-character names become an empty title, so "A" gives "" while "AB" is
        // kept as is.
        String title = TextUtils.isEmpty(name) || name.length() < 2 ? "" : name;
        bundle.putString("name", title);
        // The album's tracks go to the destination as a single string from
        // AudioUtil.getStringFromList, under the key "content".
        String content = AudioUtil.getStringFromList(item.getAudioContents());
        bundle.putString("content", content);

        // Navigates directly on the main thread because this runs from the click callback; unlike
        // the artist and folder screens, no worker thread is used.
        NavHostFragment.findNavController(this).navigate(R.id.fragment_audioDataDisplay, bundle);

    }

}
