package com.velratix.pro.ui.iptv;

import static com.velratix.pro.TestApp.pick;
import static com.velratix.pro.TestApp.row;
import static com.velratix.pro.ui.iptv.IptvApp.dialogMessage;
import static com.velratix.pro.ui.iptv.IptvApp.groups;
import static com.velratix.pro.ui.iptv.IptvApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.Repository;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under the IPTV jobs: what the add dialog refuses, URL tags, Xtream detection and its
 * fallback, replace versus append of groups, favourites across a reload.
 */
@RunWith(RobolectricTestRunner.class)
public class IptvRulesTest {

    @Rule
    public final IptvApp app = new IptvApp();

    /** A URL that is no URL, or that answers 404, is told to the user and stores nothing. */
    @Test
    public void addDialogRefusesBadUrls() throws Exception {
        app.addSource("localhost/list.m3u", "");
        assertTrue(dialogMessage(false).startsWith(app.activity.getString(R.string.invalid_url)));

        app.addSource(app.stream("/list.m3u"), "");
        assertTrue(TestApp.pump(() -> dialogMessage(false).startsWith(app.activity.getString(R.string.remote_url_not_exist)), 5000));
        assertTrue(RepositoryIptvSource.getAll().isEmpty());
    }

    /** [url]...[/url] around a URL is stripped for the checks and the fetch; the source keeps what was typed. */
    @Test
    public void urlTagsAreStripped() throws Exception {
        String tagged = "[url]" + app.url(IptvApp.M3U) + "[/url]";
        app.addSourceAndWait(tagged, "Tagged", IptvApp.M3U_GROUPS);
        assertEquals(tagged, RepositoryIptvSource.getAll().get(0).getUrl());
    }

    /**
     * A fetch that finds nothing (a server that doesn't answer; an Xtream URL the panel refuses, then
     * read as a playlist) says so and keeps the groups shown.
     */
    @Test
    public void emptyFetchesKeepTheGroups() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Plain", IptvApp.M3U_GROUPS);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ShadowToast.reset();
        app.addSource("http://localhost:" + closedPort + "/list.m3u", "Gone");
        assertTrue(TestApp.pump(() -> app.activity.getString(R.string.empty).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(List.of(IptvApp.M3U_GROUPS), groups());

        IptvSource refused = new IptvSource();
        refused.setName("Refused");
        refused.setUrl(app.url("username=USERNAME&password=WRONG&type=m3u_plus"));
        RepositoryIptvSource.getSourceBox().put(refused);
        RecyclerView sources = app.list(R.id.iptv_source_recycler);
        assertTrue(TestApp.pump(() -> rows(sources).size() == 3, 5000));
        ShadowToast.reset();
        row(sources, 2).findViewById(R.id.iptv_source_more).performClick();
        pick(R.id.update_iptv_source);
        assertTrue(TestApp.pump(() -> app.activity.getString(R.string.empty).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(List.of(IptvApp.M3U_GROUPS), groups());
    }

    /** Adding a source replaces the groups; reloading all appends; favourites stay through both. */
    @Test
    public void addReplacesReloadAppendsFavouritesStay() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Plain", IptvApp.M3U_GROUPS);
        RecyclerView list = app.list(R.id.iptv_list_recycler);
        row(list, 4).performClick();
        row(list, 5).performLongClick();
        pick(R.id.add_to_favorite_channel);

        app.addSourceAndWait(app.url(IptvApp.XTREAM), "Account", IptvApp.XTREAM_GROUPS);
        app.fab(R.id.iptv_source_reload_all);
        assertTrue(TestApp.pump(() -> groups().size() == 12, 15000));

        assertEquals("City News", Repository.getAllFaoriteChannels().get(0).getTitle());
        app.tabs().getTabAt(1).select();
        RecyclerView favourites = app.list(R.id.favorite_recycler);
        assertTrue(TestApp.pump(() -> rows(favourites).equals(List.of("City News")), 5000));
        row(favourites, 0).performClick();
        assertEquals(app.stream("/live/USERNAME/PASSWORD/2.ts City News"), app.playing());
    }
}
