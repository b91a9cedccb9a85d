/*
 * Full-screen dialog with two lists: the channel groups from the shared
 * IptvUtils.CHANNEL_LIST_GROUPS and, in listDetail, the channels of one group. Choosing a group
 * stores its index in IptvUtils.CurrentChannelgroup_Pos, then a worker thread copies that group's
 * channels and posts the list swap to the UI thread. On creation, the stored index is used to
 * scroll the group list and load its channels, so the last chosen group reopens. Tapping a channel
 * posts a SendIptvChannelEvent, and long presses open group or channel menus. A callback on
 * AdsUtils.isAdsRunning dismisses the dialog when ads start.
 */
package com.velratix.pro.ui.iptv.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.busEvent.SendIptvChannelEvent;
import com.velratix.pro.ui.iptv.adapters.EfficientIptvDetailAdapter;
import com.velratix.pro.ui.iptv.adapters.EfficientIptvGroupAdapter;
import com.velratix.pro.ui.iptv.beans.IptvGroupItemType;
import com.velratix.pro.ui.iptv.beans.ItemType;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.utils.AdsUtils;
import com.velratix.pro.utils.DialogUtils;
import com.velratix.pro.utils.GoldenPopUpMenu;
import com.velratix.pro.utils.IptvUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Iptv_Playlist_play_Fragment extends DialogFragment {

    /**
     * Created once in onCreate and never reassigned; the detail adapter holds this object, so
     * refreshes clear and refill it.
     */
    private List<IptvChannel> listDetail;
    private EfficientRecyclerAdapter<IptvChannelListGroup> group_recyclerAdapter;
    private EfficientRecyclerAdapter<IptvChannel> detail_recyclerAdapter;
    private RecyclerView group_recyclerView;
    private RecyclerView detail_recyclerView;
    private ImageButton btn_playlist_close;
    private Observable.OnPropertyChangedCallback adsRunningCallback;

    public static Iptv_Playlist_play_Fragment newInstance() {
        return new Iptv_Playlist_play_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listDetail = new ArrayList<>();
        // setStyle must come before the dialog is built, which is why it runs here rather than in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent, so the root's layout params are lost; the next line sets them
        // to fill the screen.
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.iptv_playlist_play_fragment, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        group_recyclerView = view.findViewById(R.id.iptv_group);
        detail_recyclerView = view.findViewById(R.id.itpv_detail);
        btn_playlist_close = view.findViewById(R.id.btn_playlist_close);

        // Layout managers are set before the adapters are attached.
        iniRecycleView(group_recyclerView);
        iniRecycleView(detail_recyclerView);

        group_recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.iptv_group_item, EfficientIptvGroupAdapter.class,
                IptvUtils.CHANNEL_LIST_GROUPS);
        detail_recyclerAdapter = new EfficientRecyclerAdapter<>(R.layout.iptv_detail_item, EfficientIptvDetailAdapter.class,
                listDetail);

        group_recyclerView.setAdapter(group_recyclerAdapter);
        detail_recyclerView.setAdapter(detail_recyclerAdapter);

        builder.setCancelable(true);
        builder.setView(view);

        final Dialog dialog = builder.create();
        // A transparent window background and a full-size window let the inflated view cover the
        // whole screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        group_recyclerAdapter.setOnItemClickListener((adapter, itemView, item, position) ->
                handleGroupeClicked(item, position));
        // A long press on a group builds a PARENT item from its title, id, channel count and
        // adapter position for the folder menu.
        group_recyclerAdapter.setOnItemLongClickListener((adapter, itemView, item, position) ->
                GoldenPopUpMenu.showFolderiptvMenu(itemView,
                        new IptvGroupItemType(ItemType.PARENT, item.groupTitle,
                                item.id, item.channelList.size(), position)));
        detail_recyclerAdapter.setOnItemClickListener((adapter, itemView, item, position) ->
                handleDetailClicked(item, position));
        detail_recyclerAdapter.setOnItemLongClickListener((adapter, itemView, item, position) ->
                GoldenPopUpMenu.ShowChannelMenu(itemView, item));

        btn_playlist_close.setOnClickListener(v -> dialog.dismiss());

        // Restores the last chosen group, for example index 2 from an earlier session, before the
        // dialog is shown.
        loadCurrentData();

        // Fires on any change of isAdsRunning, but acts only when it has become true and the
        // dialog is on screen.
        adsRunningCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (AdsUtils.isAdsRunning.get()) {
                    if (dialog.isShowing()) dialog.dismiss();
                }
            }
        };
        AdsUtils.isAdsRunning.addOnPropertyChangedCallback(adsRunningCallback);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onCreateDialog, so the class-level observable stops holding this
        // dialog's callback.
        AdsUtils.isAdsRunning.removeOnPropertyChangedCallback(adsRunningCallback);
    }

    private void handleDetailClicked(IptvChannel item, int position) {
        EventBus.getDefault().post(new SendIptvChannelEvent(item));
    }

    private void handleGroupeClicked(IptvChannelListGroup item, int position) {
        // Stored before loading, so the next opening of this dialog, and the tree list's state,
        // start from this group.
        IptvUtils.CurrentChannelgroup_Pos = position;
        assynckLoadDetailData(position);
    }

    private void loadCurrentData() {
        group_recyclerView.scrollToPosition(IptvUtils.CurrentChannelgroup_Pos);
        assynckLoadDetailData(IptvUtils.CurrentChannelgroup_Pos);
    }

    private void assynckLoadDetailData(int position) {
        // Each call starts a new thread. The UI refresh is posted back to the detail list in
        // load_Data.
        new Thread(() -> load_Data(position)).start();
    }

    private void load_Data(int position) {
        // An empty list or an out-of-range index loads nothing and leaves listDetail as it was;
        // with 3 groups, index 3 fails the size check.
        if (!IptvUtils.CHANNEL_LIST_GROUPS.isEmpty()) {
            if (IptvUtils.CHANNEL_LIST_GROUPS.size() > position) {
                // Both progress calls run on this worker thread around the copy only; the posted
                // UI update runs later.
                DialogUtils.showHideProgresBar(true);
                // A snapshot taken on the worker thread, so the posted runnable works on its own
                // list, not the group's live one.
                List<IptvChannel> channels = new ArrayList<>(IptvUtils.CHANNEL_LIST_GROUPS.get(position).channelList);
                // Clearing and then copying in place keeps listDetail the same object the detail
                // adapter was built with; both happen on the UI thread, where the adapter reads it.
                detail_recyclerView.post(() -> {
                    listDetail.clear();
                    for (IptvChannel channel : channels) {
                        listDetail.add(channel);
                    }
                    detail_recyclerAdapter.notifyDataSetChanged();
                });
                DialogUtils.showHideProgresBar(false);
            }
        }
    }

    /**
     * Shared setup for both lists: fixed size, a 50-view cache and a vertical LinearLayoutManager.
     */
    private void iniRecycleView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
