/*
 * Shows IPTV channel groups as an expandable tree of folder nodes with channel leaves, backed by
 * the shared IptvUtils.liTREE_NODES. Data comes from the activity-scoped IptvMainViewModel. An
 * empty update clears everything at once. A non-empty one rebuilds the nodes and channel groups on
 * a worker thread, then refreshes the adapter on the UI thread. Clicking a channel posts a
 * SendIptvChannelEvent and records its parent group's index in IptvUtils.CurrentChannelgroup_Pos.
 * Clicking a folder records its own index and rotates its arrow. The static countExpend and
 * isActive feed canCollapse, and a sticky CollapseAllEvent collapses the tree and resets the
 * count.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.CollapseAllEvent;
import com.velratix.pro.busEvent.SendIptvChannelEvent;
import com.velratix.pro.ui.iptv.IptvMainFragment;
import com.velratix.pro.ui.iptv.IptvMainViewModel;
import com.velratix.pro.ui.iptv.adapters.IptvChannelNodeAdapter;
import com.velratix.pro.ui.iptv.adapters.IptvFolderNodeAdapter;
import com.velratix.pro.ui.iptv.beans.IptvChannelItemType;
import com.velratix.pro.ui.iptv.beans.IptvGroupItemType;
import com.velratix.pro.ui.iptv.beans.ItemType;
import com.velratix.pro.ui.iptv.beans.LayoutType;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.utils.AdapterUtils;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.IptvUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class List_Iptv_Items extends Fragment {

    private IptvMainViewModel mainViewModel;
    private TreeViewAdapter treeViewAdapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Net number of folder expands minus collapses seen through onToggle, back to 0 on collapseAll.
     * It is static, so every instance shares it.
     */
    public static int countExpend = 0;
    /**
     * True only between onResume and onPause; static, so it reflects whichever instance last
     * resumed or paused.
     */
    public static boolean isActive = false;


    public static List_Iptv_Items newInstance() {
        return new List_Iptv_Items();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * True only when a view of this fragment is resumed, the count shows at least one open folder,
     * and IptvMainFragment.pagePosition is 0.
     */
    public static boolean canCollapse() {
        return isActive && countExpend > 0 && IptvMainFragment.pagePosition == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list__iptv__items, container, false);

        recyclerView = view.findViewById(R.id.iptv_list_recycler);
        progressBar = view.findViewById(R.id.iptv_load_progress);
        progressBar.setVisibility(View.GONE);

        // Built on the shared node list, with one binder for channel nodes and one for folder
        // nodes.
        treeViewAdapter = new TreeViewAdapter(IptvUtils.liTREE_NODES, Arrays.asList(new TreeViewBinder[]{new IptvChannelNodeAdapter(),
                new IptvFolderNodeAdapter()}));

        iniRecycleView();

        // Registered once per view and unregistered in onDestroyView, so no instance stays
        // registered twice.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observLiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clean
        mainViewModel = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so on registration the last posted CollapseAllEvent is delivered at once, collapsing
     * each new view too; MAIN runs it on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCollapseAllEvent(CollapseAllEvent event) {
        collapseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    private void iniRecycleView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);/// divider between item
        recyclerView.setAdapter(treeViewAdapter);
        //Create fastScroll bar
        AdapterUtils.createFastScroller(recyclerView);

        treeViewAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode treeNode, RecyclerView.ViewHolder viewHolder) {
                handleItemClick(treeNode);
                // Only folders toggle; leaf clicks are fully handled by handleItemClick. A failure
                // in onToggle, such as a holder that is not a FolderViewHolder, is only logged.
                if (!treeNode.isLeaf()) {
                    try {
                        onToggle(!treeNode.isExpand(), viewHolder);
                    } catch (Exception e) {
                        GoldenUtils.logEvent("OnToggle Error", e.getMessage(), "Error");
                    }
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder viewHolder) {
                IptvFolderNodeAdapter.FolderViewHolder dirViewHolder = (IptvFolderNodeAdapter.FolderViewHolder) viewHolder;
                ImageView arrow = dirViewHolder.art;
                // The arrow rotates by a relative amount, +90 to open and -90 to close, so it
                // returns to its start after one open and one close.
                int rotateDegree = isExpand ? 90 : -90;
                // Expand, expand, collapse moves the count 0, 1, 2, 1. Only collapseAll sets it
                // back to 0; collapseNode and collapseBrotherNode leave it as it is.
                countExpend = isExpand ? ++countExpend : --countExpend;
                arrow.animate().rotationBy(rotateDegree).start();
            }
        });
    }

    // before collapse, close all expended brother
    public void collapseNode(TreeNode selectedNode) {
        treeViewAdapter.collapseBrotherNode(selectedNode);
    }


    // before collapse, close all expended brother
    public void collapseBrotherNode(TreeNode selectedNode) {
        treeViewAdapter.collapseBrotherNode(selectedNode);
    }

    /**
     * After this, countExpend is 0, so canCollapse stays false until a folder is opened again.
     */
    public void collapseAll() {
        treeViewAdapter.collapseAll();
        countExpend = 0;
    }

    private void handleItemClick(TreeNode treeNode) {
        // Every node's content is a LayoutType; CHILD nodes hold an IptvChannelItemType and sit
        // under a parent whose content is an IptvGroupItemType.
        final LayoutType nodeContent = (LayoutType) treeNode.getContent();

        if (nodeContent.getType() == ItemType.CHILD) {
            final IptvChannelItemType iptv = (IptvChannelItemType) nodeContent;
            EventBus.getDefault().post(new SendIptvChannelEvent(iptv.getIptvChannel()));
            // The channel's group index is taken from its parent node, so
            // Iptv_Playlist_play_Fragment opens on the same group.
            IptvUtils.CurrentChannelgroup_Pos = ((IptvGroupItemType) treeNode.getParent().getContent()).getPosition();
        } else {
            //handle when user select a folder item
            IptvUtils.CurrentChannelgroup_Pos = nodeContent.getPosition();
        }
    }

    private void dislaySnakeBar(String msg) {
        //show snackBar
        Snackbar.make(recyclerView, msg, Snackbar.LENGTH_LONG).show();
    }

    private void observLiveData() {
        if (mainViewModel != null) {
            Log.e("observLiveData", "mainViewModel not null");
            return;
        }
        mainViewModel = new ViewModelProvider(getActivity()).get(IptvMainViewModel.class);
        mainViewModel.getData().observe(getViewLifecycleOwner(), new Observer<List<IptvChannelListGroup>>() {
            @Override
            public void onChanged(List<IptvChannelListGroup> list) {
                Log.e("observLiveData", "old size: " + IptvUtils.liTREE_NODES.size()
                        + " and new size: " + list.size());
                updateAdapter(list);
            }
        });
    }

    /**
     * An empty list is cleared synchronously and the adapter is refreshed with the now-empty
     * shared list, with no progress bar. Any other list is rebuilt off the UI thread.
     */
    private void updateAdapter(List<IptvChannelListGroup> data) {
        if (data.isEmpty()) {
            IptvUtils.clearIptv();
            treeViewAdapter.refresh(IptvUtils.liTREE_NODES);
            Log.e("updateAdapter", "handle empty holder here");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                // Order: clear, convert, append to the shared nodes, then store the groups, so
                // liTREE_NODES holds only the new nodes.
                IptvUtils.clearIptv();
                List<TreeNode> nodes = IptvUtils.convertIptvChannelListGroupinTreeNodesList(data);
                IptvUtils.liTREE_NODES.addAll(nodes);
                IptvUtils.setChannelListGroups(data);
                // Views may only be changed on the UI thread, so the refresh and the progress
                // hiding go through the main activity.
                GoldenUtils.getMainActivity().runOnUiThread(() -> {
                    // The same nodes that were just added to IptvUtils.liTREE_NODES.
                    treeViewAdapter.refresh(nodes);
                    progressBar.setVisibility(View.GONE);
                });
            } catch (Exception e) {
                // On failure only a log event is written; the progress bar stays visible because
                // it is hidden only in the runnable above.
                GoldenUtils.logEvent("updateAdapter error", e.getMessage(), "Error");
            }
        }).start();
    }

}
