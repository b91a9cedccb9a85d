/*
 * Builds the channels tab's group tree from two groups with
 * IptvUtils.convertIptvChannelListGroupinTreeNodesList. It binds the tree through the channel and
 * folder node binders in a RecyclerView on a bare activity. After each click or collapse call it
 * checks the visible row titles. A group row reads "title (count)" and an expanded channel row
 * reads "index. title". Zed given before Arte shows as "0. Arte", "1. Zed".
 */
package com.velratix.pro.ui.iptv.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.TestApp;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.utils.IptvUtils;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

/**
 * The channels tab's group tree, built as List_Iptv_Items builds it, expands and collapses.
 */
@RunWith(RobolectricTestRunner.class)
public class IptvChannelTreeTest {

    /**
     * Kept in a field so click and assertRows reach the list.
     */
    private RecyclerView recyclerView;

    @Test
    public void groupsExpandAndCollapse() {
        List<TreeNode> nodes = IptvUtils.convertIptvChannelListGroupinTreeNodesList(Arrays.asList(
                new IptvChannelListGroup(new TreeSet<>(Arrays.asList(channel("Zed"), channel("Arte"))), "News"),
                new IptvChannelListGroup(new TreeSet<>(Arrays.asList(channel("Eurosport"))), "Sport")));
        TreeViewAdapter adapter = new TreeViewAdapter(nodes, Arrays.asList(new TreeViewBinder[]{new IptvChannelNodeAdapter(),
                new IptvFolderNodeAdapter()}));
        // A plain activity hosts the list, so the tree is tested apart from the app's screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);

        assertRows("News (2)", "Sport (1)");
        click(0);
        assertRows("News (2)", "0. Arte", "1. Zed", "Sport (1)");
        click(1); // a channel row opens nothing
        assertRows("News (2)", "0. Arte", "1. Zed", "Sport (1)");
        // Row 3 is Sport while News is open; opening Sport leaves News open as well.
        click(3);
        assertRows("News (2)", "0. Arte", "1. Zed", "Sport (1)", "0. Eurosport");
        // Collapsing Sport's sibling nodes closes News and keeps Sport open, so Sport moves up to
        // row 1.
        adapter.collapseBrotherNode(nodes.get(1));
        assertRows("News (2)", "Sport (1)", "0. Eurosport");
        // Row 1 is now Sport; a click on it collapses it.
        click(1);
        assertRows("News (2)", "Sport (1)");
        // News is opened again, then collapseAll closes every group.
        click(0);
        adapter.collapseAll();
        assertRows("News (2)", "Sport (1)");
    }

    private static IptvChannel channel(String title) {
        IptvChannel channel = new IptvChannel();
        channel.setTitle(title);
        channel.setUrl("http://localhost/" + title);
        return channel;
    }

    private void click(int position) {
        TestApp.row(recyclerView, position).performClick();
    }

    private void assertRows(String... titles) {
        // Lays out first so each position has a view holder. The title is then read from a folder
        // holder or a channel holder, by the holder's type.
        TestApp.laidOut(recyclerView);
        assertEquals(titles.length, recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            CharSequence title = holder instanceof IptvFolderNodeAdapter.FolderViewHolder
                    ? ((IptvFolderNodeAdapter.FolderViewHolder) holder).title.getText()
                    : ((IptvChannelNodeAdapter.ChannelViewHolder) holder).title.getText();
            assertEquals(titles[i], title.toString());
        }
    }
}
