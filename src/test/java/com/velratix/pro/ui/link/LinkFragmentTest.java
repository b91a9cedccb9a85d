/*
 * Tests the links screen of MainActivity under Robolectric. openLinks clears the stored links and
 * LinkUtil.LINK_LIST before opening nav_links, and addLink fills the FAB's add dialog as a user
 * would. The tests check the list through its RecyclerView rows and the stored Link entries
 * through RepositoryLink. They also check the playing item, the started intents and the shown
 * dialogs. The playlist test serves an M3U from IptvStubServer and checks the source and groups
 * stored from it.
 */
package com.velratix.pro.ui.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.ObjectBox;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.ui.link.bean.RepositoryLink;
import com.velratix.pro.utils.LinkUtil;

import iptvstub.IptvStubServer;

import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The links screen, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LinkFragmentTest {

    /**
     * Started only by the playlist test and null in the others.
     */
    private IptvStubServer server;

    @After
    public void stop() {
        TestApp.stop();
        if (server != null) server.stop();
    }

    private static View openLinks(MainActivity activity) {
        // Both the stored links and the in-memory LINK_LIST are cleared, so each test starts from
        // the empty message.
        RepositoryLink.removeAllLink();
        LinkUtil.LINK_LIST.clear();
        return TestApp.open(activity, R.id.nav_links).getView();
    }

    /** Taps the FAB, fills the dialog and presses OK. */
    private static void addLink(View root, String url, String name) {
        root.findViewById(R.id.link_floating_fab).performClick();
        TestApp.idle();
        // The latest dialog is the one the FAB just opened; its two fields take the URL and the
        // name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_edit_add_link_url)).setText(url);
        ((TextView) dialog.findViewById(R.id.input_edit_add_link_name)).setText(name);
        // OK is pressed and the looper drained, so the link has been handled before the caller
        // checks the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void linksAreAddedListedNewestFirstPlayedSharedAndDeleted() throws Exception {
        MainActivity activity = TestApp.start();
        View root = openLinks(activity);
        RecyclerView list = root.findViewById(R.id.link_recycler);
        TextView empty = root.findViewById(R.id.empty_message);
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_layout).getVisibility());
        // With no links, the empty layout shows the holder text for empty links.
        assertEquals(activity.getString(R.string.holder_text_for_empty_links), empty.getText().toString());

        addLink(root, "http://localhost:9/first.mp4", "First");
        assertTrue(TestApp.pump(() -> list.getAdapter().getItemCount() == 1, 5000));
        // A [url] prefix with an empty name: the row shows the title URL and a description without
        // the prefix.
        addLink(root, "[url]http://localhost:9/second.mp4", "");
        assertTrue(TestApp.pump(() -> list.getAdapter().getItemCount() == 2, 5000));
        assertEquals(View.GONE, root.findViewById(R.id.empty_layout).getVisibility());
        List<Link> stored = RepositoryLink.getAllLink();
        assertEquals(2, stored.size());
        // Saving sets a creation date, which the row shows in link_create_pub.
        assertNotNull(stored.get(0).getCreate_date());

        // Newest first: row 0 is the second link and row 1 the first.
        View newest = TestApp.row(list, 0);
        assertEquals("URL", ((TextView) newest.findViewById(R.id.link_title)).getText().toString());
        assertEquals("http://localhost:9/second.mp4", ((TextView) newest.findViewById(R.id.link_description)).getText().toString());
        assertTrue(((TextView) newest.findViewById(R.id.link_create_pub)).getText().length() > 0);
        View oldest = TestApp.row(list, 1);
        assertEquals("First", ((TextView) oldest.findViewById(R.id.link_title)).getText().toString());

        // A tap plays the link's URL with its name as the title.
        oldest.performClick();
        TestApp.idle();
        GoldenItem playing = TestApp.playing(activity);
        assertEquals("http://localhost:9/first.mp4", playing.getUrl());
        assertEquals("First", playing.getTitle());

        oldest.findViewById(R.id.share_link).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the URL as text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://localhost:9/first.mp4", send.getStringExtra(Intent.EXTRA_TEXT));

        // Deleting the newest leaves one row; deleting that one brings the empty layout back and
        // empties the repository.
        newest.findViewById(R.id.delete_link).performClick();
        assertTrue(TestApp.pump(() -> list.getAdapter().getItemCount() == 1, 5000));
        TestApp.row(list, 0).findViewById(R.id.delete_link).performClick();
        assertTrue(TestApp.pump(() -> root.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE, 5000));
        assertTrue(RepositoryLink.getAllLink().isEmpty());

        // A link added after the list emptied shows itself, not the one deleted before.
        addLink(root, "http://localhost:9/third.mp4", "Third");
        assertTrue(TestApp.pump(() -> list.getVisibility() == View.VISIBLE, 5000));
        // Row 0 must show Third, the link just added.
        assertEquals("Third", ((TextView) TestApp.row(list, 0).findViewById(R.id.link_title)).getText().toString());
    }

    @Test
    public void playlistLinkBecomesCurrentSourceAndLeadsToChannels() throws Exception {
        server = new IptvStubServer(Path.of(System.getProperty("basedir", ".."), "stubs", "iptv-data.json"));
        // start(0) takes any free port, and the URL asks the stub for an m3u_plus playlist.
        String url = "http://localhost:" + server.start(0) + "/get.php?username=USERNAME&password=PASSWORD&type=m3u_plus";
        MainActivity activity = TestApp.start();
        // Sources and channel groups are cleared, so the ones found below come from this link.
        RepositoryIptvSource.getSourceBox().removeAll();
        ObjectBox.get().boxFor(IptvChannelListGroup.class).removeAll();
        View root = openLinks(activity);

        addLink(root, url, "Stub TV");
        // A link whose URL is a playlist is stored as an IptvSource and made current.
        assertTrue(TestApp.pump(() -> RepositoryIptvSource.getByUrl(url) != null, 10000));
        IptvSource source = RepositoryIptvSource.getByUrl(url);
        assertTrue(source.isCurrent());
        List<IptvChannelListGroup> groups = ObjectBox.get().boxFor(IptvChannelListGroup.class).getAll();
        // The stub data yields groups whose titles end in News and others that begin with serie.
        assertTrue(groups.stream().anyMatch(g -> g.groupTitle.endsWith("News")));
        assertTrue(groups.stream().anyMatch(g -> g.groupTitle.startsWith("serie")));

        // Several dialogs may be shown, so the wanted one is found by its message text,
        // link_is_playlist.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null
                && activity.getString(R.string.link_is_playlist).equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())).findFirst().get();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // Its positive button leads to the channels screen with the first tab selected.
        assertEquals(R.id.nav_slideshow, TestApp.nav(activity).getCurrentDestination().getId());
        TabLayout tabs = TestApp.shown(activity).getView().findViewById(R.id.iptvtabs);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void rowThatShowedAnUntitledLinkShowsTheNextLinksTitle() throws Exception {
        MainActivity activity = TestApp.start();
        View root = openLinks(activity);
        RecyclerView list = root.findViewById(R.id.link_recycler);
        // A Link with only a description and no title, put into the repository directly rather
        // than through the dialog.
        Link untitled = new Link();
        untitled.setDescription("http://localhost:9/untitled.mp4");
        RepositoryLink.putLink(untitled);
        assertTrue(TestApp.pump(() -> list.getAdapter().getItemCount() == 1, 5000));
        // An untitled link hides its title view.
        assertEquals(View.GONE, TestApp.row(list, 0).findViewById(R.id.link_title).getVisibility());
        TestApp.row(list, 0).findViewById(R.id.delete_link).performClick();
        // Once the last link is gone, the list itself becomes GONE.
        assertTrue(TestApp.pump(() -> list.getVisibility() == View.GONE, 5000));

        addLink(root, "http://localhost:9/named.mp4", "Named");
        assertTrue(TestApp.pump(() -> list.getVisibility() == View.VISIBLE, 5000));
        TextView title = TestApp.row(list, 0).findViewById(R.id.link_title);
        // The title view that was hidden for the untitled link must be shown again for the named
        // one.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Named", title.getText().toString());
    }
}
