/*
 * Keeps the app's IPTV state in static lists: channel groups, tree nodes and favorites. It also
 * provides helpers that fill that state or act on it. A playlist chosen with selectM3uFile comes
 * back to the main activity under REQUEST_M3U_FILE_CODE. Its URI string then goes to
 * storeNewIptvChannels(String), which opens it on the UI thread and hands the descriptor to the
 * FileDescriptor overload. That overload parses the playlist on a new thread and saves the groups
 * through Repository. convertIptvChannelListGroupinTreeNodesList turns groups into a two-level
 * tree of parent and child nodes, and clearIptv empties the group list and the node list together.
 */
package com.velratix.pro.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentManager;

import com.velratix.pro.R;
import com.velratix.pro.dialogs.AddIptvSourceFragment;
import com.velratix.pro.dialogs.AlertDialogs;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.iptv.beans.IptvChannelItemType;
import com.velratix.pro.ui.iptv.beans.IptvGroupItemType;
import com.velratix.pro.ui.iptv.beans.ItemType;
import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.Repository;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import tellh.com.recyclertreeview_lib.TreeNode;

/**
 * Utility class
 */

public class IptvUtils {
    /**
     * Shared tree nodes for the channel list; clearIptv empties this list in the same call as
     * CHANNEL_LIST_GROUPS.
     */
    public static final List<TreeNode> liTREE_NODES = new ArrayList<>();
    public static final List<Favorite_IptvChannel> FAVORITE_IPTV_CHANNELS = new ArrayList<>();
    /**
     * Observable, so listeners on the list are notified by the clear and addAll calls made in
     * setChannelListGroups and clearIptv.
     */
    public static final ObservableArrayList<IptvChannelListGroup> CHANNEL_LIST_GROUPS = new ObservableArrayList<>();
    public static int CurrentChannelgroup_Pos = 0;
    /**
     * Request code sent with the document picker in selectM3uFile; the activity's result handling
     * has to compare against this same value. These fields are not final, so reassigning one
     * changes the code used by later calls.
     */
    public static int REQUEST_M3U_FILE_CODE = 99;
    public static int REQUEST_PERMISSION_READ_STORAGE_FOR_M3U_FILE = 963;

    /**
     * Replaces the whole contents. The clear runs first, so the argument must be a list other than
     * CHANNEL_LIST_GROUPS itself, or it would be emptied before the copy.
     */
    public static void setChannelListGroups(List<IptvChannelListGroup> channelListGroups) {
        CHANNEL_LIST_GROUPS.clear();
        CHANNEL_LIST_GROUPS.addAll(channelListGroups);
    }

    /**
     * The add-source dialog opens only when Network reports an active connected network; otherwise
     * the user gets a "not connected" toast and nothing else happens.
     */
    public static void ShowAddIptvSource(FragmentManager fragmentManager, ProgressBar progressBar, View view) {

        if (Network.isOnline(view.getContext())) {
            AddIptvSourceFragment addIptvSourceFragment = new AddIptvSourceFragment();
            addIptvSourceFragment.show(fragmentManager, "AddIptvSourceFragment");
        } else {
            AlertDialogs.showToast(view.getContext(), view.getContext().getString(R.string.not_connected));
        }
    }

    public static void updateFavoriteUrl(Context context) {
        Set<String> favoriteList = SharedPrefUtils.getSetStringData(context, GoldenUtils.STRINGSET);
        String[] array = favoriteList.toArray(new String[favoriteList.size()]);
        int size = array.length;
    }

    /**
     * Produces one parent node per group, in input order, each holding one child per channel. The
     * parent stores the group index i, and each child stores its index j within the group after
     * sorting.
     */
    public static List<TreeNode> convertIptvChannelListGroupinTreeNodesList(List<IptvChannelListGroup> channelListGroups) {
        List<TreeNode> treeNodes = new ArrayList<>();
        for (int i = 0; i < channelListGroups.size(); i++) {

            IptvChannelListGroup channelListGroup = channelListGroups.get(i);
            // Sorts each group's channelList in place, so the caller's groups are reordered as
            // well. The comparison is case-sensitive String.compareTo: titles "b", "B", "A" become
            // "A", "B", "b", and those children get positions 0, 1 and 2.
            Collections.sort(channelListGroup.channelList, (p1, p2) -> p1.getTitle().compareTo(p2.getTitle()));
            IptvGroupItemType parent = new IptvGroupItemType(ItemType.PARENT
                    , channelListGroup.groupTitle
                    , channelListGroup.id
                    , channelListGroup.channelList.size()
                    , i);

            TreeNode parent_Treenode = new TreeNode<>(parent);
            for (int j = 0; j < channelListGroup.channelList.size(); j++) {
                IptvChannel channel = channelListGroup.channelList.get(j);

                IptvChannelItemType iptvChannelItemType = new IptvChannelItemType(ItemType.CHILD
                        , channel.getTitle()
                        , channel.getId()
                        , channel
                        , j);//set pos in group

                parent_Treenode.addChild(new TreeNode<>(iptvChannelItemType));
            }
            treeNodes.add(parent_Treenode);
        }
        return treeNodes;
    }

    /**
     * Explicit intent aimed at a fixed activity in the package named by the url_iptv_live_cast
     * string. If that app is not installed, startActivityForResult throws
     * ActivityNotFoundException. Any result returns to the activity under request code 42.
     */
    public static void playWithIptvLiveCast(Activity activity, GoldenItem goldenItem) {
        Uri uri = Uri.parse(goldenItem.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setPackage(activity.getString(R.string.url_iptv_live_cast));
        intent.putExtra("title", goldenItem.getTitle());
        intent.putExtra("url", goldenItem.getUrl());
        intent.putExtra("bitmap_url", goldenItem.getBitmapURL());
        intent.putExtra("sender", "Golden Player");
        intent.setComponent(new ComponentName(activity.getString(R.string.url_iptv_live_cast)
                , "com.cast.iptv.MainActivity"));
        activity.startActivityForResult(intent, 42);

    }

    public static void selectM3uFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        // The result goes to the main activity held by GoldenUtils, not to the caller; that
        // activity must exist when this runs.
        GoldenUtils.getMainActivity().startActivityForResult(intent, REQUEST_M3U_FILE_CODE);


    }

    public static boolean isLocalFile(String urlFile) {
        return !URLUtil.isNetworkUrl(urlFile)
                || URLUtil.isFileUrl(urlFile)
                || URLUtil.isContentUrl(urlFile)
                || Util.isLocalFileUri(Uri.parse(urlFile));
    }

    /**
     * The progress bar is shown before the worker thread starts and hidden when parsing ends.
     * Groups are stored only when parsing yields at least one group, and clear is passed through
     * to Repository unchanged.
     */
    public static void storeNewIptvChannels(FileDescriptor fileDescriptor, boolean clear) {
        GoldenUtils.logEvent("storeNewIptvChannels", "fileDescriptor", " new Channel");

        //the network and file Should not run in UI Thread
        DialogUtils.showHideProgresBar(true);
        new Thread(() -> {
            List<IptvChannelListGroup> channelListGroup = Repository.geChannelLocalFile(new FileInputStream(fileDescriptor));
            if (!channelListGroup.isEmpty()) {
                Repository.putIptvChannelListGroup(channelListGroup, clear);
            }
            DialogUtils.showHideProgresBar(false);

        }).start();

    }

    /**
     * String.replace removes every occurrence of both resource strings, not just the first one. It
     * needs the main activity to look up the resources.
     */
    public static String RemaveUrlTags(String input) {
        String urlTag = GoldenUtils.getMainActivity().getString(R.string.url_tag);
        String urlTag2 = GoldenUtils.getMainActivity().getString(R.string.url_tag2);
        return input.replace(urlTag, "")
                .replace(urlTag2, "");
    }

    /**
     * Opens the URI for reading on the UI thread and then delegates to the descriptor overload. A
     * FileNotFoundException is only printed, so for an unreadable URI nothing is parsed and no
     * progress bar appears.
     */
    public static void storeNewIptvChannels(String filePath, boolean clear) {
        Log.e("storeNewIptvChannels ", filePath);
        GoldenUtils.getMainActivity().runOnUiThread(() -> {
            try {
                Log.e("storeNewIptvChannels before fileDescriptor ", filePath);
                FileDescriptor fileDescriptor = GoldenUtils.getMainActivity().getContentResolver().
                        openFileDescriptor(Uri.parse(filePath), "r").getFileDescriptor();
                Log.e("storeNewIptvChannels after fileDescriptor ", filePath);
                storeNewIptvChannels(fileDescriptor, clear);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Empties the groups and tree nodes but leaves FAVORITE_IPTV_CHANNELS untouched.
     */
    public static void clearIptv() {
        CHANNEL_LIST_GROUPS.clear();
        liTREE_NODES.clear();
    }
}
