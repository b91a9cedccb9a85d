/*
 * Lists the stored IPTV sources supplied by a fragment-scoped SourcesIptvViewModel. onCreateView
 * builds the list, the adapter and the RecyclerView, and onViewCreated then subscribes to the view
 * model's LiveData. Each emission replaces the list contents and redraws the rows. mViewModel also
 * acts as a guard against observing twice, and it is cleared in onDestroyView so the next view
 * observes again.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.ui.iptv.adapters.Iptv_Source_adapter;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.iptvviewmodels.SourcesIptvViewModel;
import com.velratix.pro.utils.AdapterUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;

public class SourcesIptvFragment extends Fragment {

    private SourcesIptvViewModel mViewModel;
    private ArrayList<IptvSource> sourceArrayList;
    private EfficientRecyclerAdapter<IptvSource> recyclerAdapter;
    private RecyclerView recyclerView;

    public static SourcesIptvFragment newInstance() {
        return new SourcesIptvFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sources_iptv_fragment, container, false);
        recyclerView = root.findViewById(R.id.iptv_source_recycler);
        // A new list is made for each view and handed to the adapter, and the observer refills it
        // in place.
        sourceArrayList = new ArrayList<>();
        recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.iptv_source_item, Iptv_Source_adapter.class, sourceArrayList);
        iniRecyleview();
        recyclerView.setAdapter(recyclerAdapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeLivedata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel = null;
    }

    private void iniRecyleview() {
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);

        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        // The cache of 20 keeps that many off-screen rows bound, so scrolling back to them skips
        // rebinding.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(recyclerAdapter);
        AdapterUtils.createFastScroller(recyclerView);

    }

    void observeLivedata() {
        // The guard allows one observation per view. Because the provider is scoped to the
        // fragment, a recreated view gets the same view model back, and its data with it.
        if (mViewModel != null) return;
        mViewModel = new ViewModelProvider(this).get(SourcesIptvViewModel.class);
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        mViewModel.getBoxLiveData().observe(getViewLifecycleOwner(), iptvSources -> {
            sourceArrayList.clear();
            sourceArrayList.addAll(iptvSources);
            recyclerAdapter.notifyDataSetChanged();
        });
    }

}
