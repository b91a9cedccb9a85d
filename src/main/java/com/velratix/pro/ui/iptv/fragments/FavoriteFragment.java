/*
 * Shows the favorite channels in a RecyclerView whose data is the shared
 * IptvUtils.FAVORITE_IPTV_CHANNELS list, held by reference, so the adapter always reads that
 * list's current contents. An activity-scoped FavoriteViewModel supplies LiveData. When the
 * observed list differs from the shown one, the shared list is refilled in place and the adapter
 * is told to redraw. Tapping an item posts a SendIptvChannelEvent with its channel on the default
 * EventBus, and a long press opens the favorite menu for that item.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.SendIptvChannelEvent;
import com.velratix.pro.ui.iptv.adapters.IptvEfficientAdapter;
import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel;
import com.velratix.pro.ui.iptv.iptvviewmodels.FavoriteViewModel;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.IptvUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteFragment extends Fragment {

    /**
     * Built on favorite_iptvChannels, so that list must stay the same object; updates are made by
     * mutating it, never by reassigning it.
     */
    private EfficientRecyclerAdapter<Favorite_IptvChannel> recyclerAdapter;
    private List<Favorite_IptvChannel> favorite_iptvChannels;
    private RecyclerView recyclerView;

    private FavoriteViewModel mViewModel;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clean at start
        GoldenPopUpMenu.cleanFavoriteChannel();
        // Only the reference is assigned, so the clear and addAll on
        // IptvUtils.FAVORITE_IPTV_CHANNELS in the observer change this list and the adapter's data
        // too.
        favorite_iptvChannels = IptvUtils.FAVORITE_IPTV_CHANNELS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_fragment, container, false);

        recyclerView = view.findViewById(R.id.favorite_recycler);
        // Relies on onCreate having set favorite_iptvChannels already; a fresh adapter is made
        // each time the view is created.
        recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.iptv_item, IptvEfficientAdapter.class, favorite_iptvChannels);
        iniRecyleview();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeLiveData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the model reference lets the null guard in observeLiveData pass again, so the
        // next view subscribes with its own lifecycle owner.
        mViewModel = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    void observeLiveData() {
        if (mViewModel != null) {
            return;
        }
        // Scoped to the activity, so each new view of this fragment gets the same
        // FavoriteViewModel and its current LiveData value.
        mViewModel = new ViewModelProvider(getActivity()).get(FavoriteViewModel.class);
        // The view lifecycle owner removes this observer when the view is destroyed, so a new view
        // never adds a second observer to an old one.
        mViewModel.getObjectBoxLiveData().observe(getViewLifecycleOwner(), new Observer<List<Favorite_IptvChannel>>() {
            @Override
            public void onChanged(List<Favorite_IptvChannel> favorite_iptvChannelList) {
                // Only a change of items refreshes the list. The same list delivered again, as when
                // the view is created anew, leaves the shown items as they are.
                if (favorite_iptvChannels.equals(favorite_iptvChannelList)) {
                    return;
                }
                // Refilled in place rather than replaced, so the adapter and favorite_iptvChannels
                // keep pointing at the updated list.
                IptvUtils.FAVORITE_IPTV_CHANNELS.clear();
                IptvUtils.FAVORITE_IPTV_CHANNELS.addAll(favorite_iptvChannelList);
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void iniRecyleview() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 50 off-screen item views bound, so scrolling back over them skips rebinding.
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(recyclerAdapter);
        AdapterUtils.createFastScroller(recyclerView);

        recyclerAdapter.setOnItemClickListener((adapter, view, item, position) ->
                EventBus.getDefault().post(new SendIptvChannelEvent(item.getChannel())));
        recyclerAdapter.setOnItemLongClickListener((adapter, view, item, position) ->
                GoldenPopUpMenu.showFavoriteMenu(view, item));
    }
}
