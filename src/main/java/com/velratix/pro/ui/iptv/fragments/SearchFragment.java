/*
 * Shows channel search results in a vertical list fed by an activity-scoped IptvChannelViewModel.
 * Once the view exists, the fragment registers on the default EventBus, observes the view model's
 * LiveData and issues an empty search. Later queries arrive as UpdateSearchFragement events on the
 * main thread and are forwarded only when they differ from the last one sent. Each LiveData
 * emission replaces the contents of the one list that both the fragment and the adapter hold. A
 * tap posts the channel on the bus, and a long press opens a channel menu.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.SendIptvChannelEvent;
import com.velratix.pro.busEvent.UpdateSearchFragement;
import com.velratix.pro.ui.iptv.adapters.EfficientIptvDetailAdapter;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.iptvviewmodels.IptvChannelViewModel;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.GoldenUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.internal.StringUtil;

public class SearchFragment extends Fragment {
    IptvChannelViewModel iptvChannelViewModel;
    /**
     * Starts empty, so the first non-blank query always differs from it. The initial "" search in
     * observeData bypasses load_Data and sets it back to empty.
     */
    private String lastSearchQuery = "";
    /**
     * The adapter receives this exact list object in initViews, so it must be refilled in place,
     * never reassigned. It is created in onCreate, which runs before onCreateView uses it.
     */
    private List<IptvChannel> iptvChannelList;
    private RecyclerView recyclerView;
    private EfficientRecyclerAdapter<IptvChannel> recyclerAdapter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iptvChannelList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view and undone in onDestroyView, so search events posted
        // while no view exists do not reach this fragment.
        EventBus.getDefault().register(this);
        observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void observeData() {
        // Scoping to the activity gives every component of that activity the same view model
        // instance, and with it the same search results.
        iptvChannelViewModel = new ViewModelProvider(getActivity()).get(IptvChannelViewModel.class);
        iptvChannelViewModel.getListLiveData().observe(getViewLifecycleOwner(), this::updateUI);
        iptvChannelViewModel.asynchSearchChannels("");
        // The empty search goes straight to the view model because load_Data would drop a blank
        // query. Resetting here matters when the view is recreated: the query last sent before the
        // old view was destroyed is accepted again.
        lastSearchQuery = "";
    }

    private void updateUI(List<IptvChannel> iptvChannelListFromDB) {
        iptvChannelList.clear();
        iptvChannelList.addAll(iptvChannelListFromDB);
        // The whole list is redrawn because its contents were replaced wholesale and no per-item
        // changes are tracked.
        getActivity().runOnUiThread(() -> recyclerAdapter.notifyDataSetChanged());
    }

    void initViews(View root) {
        recyclerView = root.findViewById(R.id.iptv_search_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row is bound by EfficientIptvDetailAdapter with the iptv_detail_item layout,
        // reading straight from iptvChannelList.
        recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.iptv_detail_item, EfficientIptvDetailAdapter.class, iptvChannelList);
        recyclerAdapter.setOnItemClickListener((adapterView, v, iptvChannel, i) -> {
            // Handling of the selected channel is left to whichever subscriber receives
            // SendIptvChannelEvent.
            EventBus.getDefault().post(new SendIptvChannelEvent(iptvChannel));
        });

        recyclerAdapter.setOnItemLongClickListener((adapterView, v, iptvChannel, i) -> GoldenPopUpMenu.ShowChannelMenu(v, iptvChannel));

        recyclerView.setAdapter(recyclerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateSearchFragement(UpdateSearchFragement event) {
        // The raw query is logged before any filtering, so duplicate and blank submissions are
        // logged too.
        GoldenUtils.logEvent("onQueryTextSubmit", event.getQueryString(), "Search_Action");
        load_Data(event.getQueryString());
    }

    private void load_Data(final String queryString) {
        // The comparison ignores case, so "News" after "news" is skipped. Blank or whitespace-only
        // queries are dropped and leave lastSearchQuery unchanged.
        if (!lastSearchQuery.equalsIgnoreCase(queryString) && !StringUtil.isBlank(queryString)) {
            iptvChannelViewModel.asynchSearchChannels(queryString);
            lastSearchQuery = queryString;
        }
    }


}
