/*
 * Drives the IPTV screen end to end, each test starting from the rule's fresh app and stub panel.
 * The tests add M3U, Xtream and local-file sources. They then check what the stores hold (sources,
 * groups, logins, favourites), what the lists show, what the player plays, and which intents and
 * confirm dialogs the menus produce. Nearly every test starts with addSourceAndWait and works the
 * channels list by row index. Collapsed groups come in title order, and an expanded group's
 * channels follow right after it. The private helpers pick a file through the permission and
 * picker results, count callbacks on the ads flag, and read or dismiss the login info dialog.
 */
package com.velratix.pro.ui.iptv;

import static com.velratix.pro.TestApp.pick;
import static com.velratix.pro.TestApp.row;
import static com.velratix.pro.ui.iptv.IptvApp.dialogMessage;
import static com.velratix.pro.ui.iptv.IptvApp.groups;
import static com.velratix.pro.ui.iptv.IptvApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotra.xtreamclient.entities.login.Login;
import com.belvotra.xtreamclient.repository.Repo;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.Repository;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.utils.AdsUtils;
import com.velratix.pro.utils.IptvUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * IPTV sources, channels, favourites and accounts, from the app's start against
 * the stub IPTV panel.
 */
@RunWith(RobolectricTestRunner.class)
public class IptvJobsTest {

    /**
     * Public as JUnit requires; the rule starts and stops the stub panel and the app around every
     * test.
     */
    @Rule
    public final IptvApp app = new IptvApp();

    /** An M3U URL becomes the current source; its groups fill the channels tab, which is selected. */
    @Test
    public void addM3uSourceByUrl() throws Exception {
        // Starts on the sources tab, so the check that tab 0 (channels) is selected afterwards
        // shows that adding switched tabs.
        app.tabs().getTabAt(2).select();
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);

        assertEquals(0, app.tabs().getSelectedTabPosition());
        // The list shows "title (size)", while the store, read through groups(), reads "title
        // size".
        assertEquals(Arrays.asList("Comedy (1)", "Documentary (3)", "Drama (1)", "Music (1)", "News (2)", "Sports (2)"), rows(app.list(R.id.iptv_list_recycler)));
        List<IptvSource> sources = RepositoryIptvSource.getAll();
        assertEquals(1, sources.size());
        // Name, URL and current flag are joined into one string so a single assertion compares all
        // three.
        assertEquals("Stub " + app.url(IptvApp.M3U) + " true", sources.get(0).getName() + " " + sources.get(0).getUrl() + " " + sources.get(0).isCurrent());
    }

    /** An Xtream URL: the panel's channels grouped "type: category", the login stored and shown. */
    @Test
    public void addXtreamSourceByUrl() throws Exception {
        // An empty name is given; the check below shows the source then takes the login's username
        // as its name.
        app.addSourceAndWait(app.url(IptvApp.XTREAM), "", IptvApp.XTREAM_GROUPS);

        // The login id is awaited apart from the groups; an id of 0 means no login, as the local
        // file source later shows.
        assertTrue(TestApp.pump(() -> RepositoryIptvSource.getAll().get(0).getLoginId() > 0, 5000));
        IptvSource source = RepositoryIptvSource.getAll().get(0);
        Login login = Repo.loginBox.get(source.getLoginId());
        assertEquals("USERNAME PASSWORD USERNAME " + app.url(IptvApp.XTREAM), login.getUsername() + " " + login.getPassword() + " " + source.getName() + " " + login.getBaseUrl());
        assertEquals("USERNAME", loginShown());
        // Xtream channels get stream addresses built from the panel address, the type, the
        // credentials and the id, e.g. movie 101 as /movie/USERNAME/PASSWORD/101.mp4.
        assertEquals(app.stream("/movie/USERNAME/PASSWORD/101.mp4"), Repository.getAllIptvChannels().stream()
                .filter(c -> c.getTitle().equals("The Long Road")).findFirst().get().getUrl());
    }

    /** A local M3U file picked after the storage permission is granted replaces an Xtream account's groups. */
    @Test
    public void addSourceFromLocalFile() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.XTREAM), "", IptvApp.XTREAM_GROUPS);
        // The Xtream login is awaited here, so the count of 1 checked at the end shows the file
        // added no login.
        assertTrue(TestApp.pump(() -> Repo.loginBox.count() == 1, 5000));
        File file = new File(app.activity.getFilesDir(), "local.m3u");
        // Two channels under one group-title, so the list should show "Local (2)".
        Files.write(file.toPath(), ("#EXTM3U\n#EXTINF:-1 group-title=\"Local\",Local One\nhttp://localhost/one.ts\n"
                + "#EXTINF:-1 group-title=\"Local\",Local Two\nhttp://localhost/two.ts\n").getBytes(StandardCharsets.UTF_8));

        pickFile(file);

        assertTrue(TestApp.pump(() -> rows(app.list(R.id.iptv_list_recycler)).equals(List.of("Local (2)")), 10000));
        TestApp.pump(() -> false, 1000); // a login answer, were one asked for, would have come
        // Index 1 because the Xtream source comes first. The file source takes the file name as
        // its name and the file: URI as its URL.
        IptvSource source = RepositoryIptvSource.getAll().get(1);
        assertEquals("local.m3u " + Uri.fromFile(file) + " true 0", source.getName() + " " + source.getUrl() + " " + source.isCurrent() + " " + source.getLoginId());
        assertEquals(1, Repo.loginBox.count());
    }

    /** A picked file that holds no playlist stores nothing: the channels shown stay. */
    @Test
    public void fileWithNoPlaylistKeepsTheChannels() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);
        // Rows captured before the pick, to compare after it.
        List<String> channels = rows(app.list(R.id.iptv_list_recycler));
        File note = new File(app.activity.getFilesDir(), "note.txt");
        Files.write(note.toPath(), "A note, no playlist\n".getBytes(StandardCharsets.UTF_8));

        pickFile(note);

        TestApp.pump(() -> false, 2000); // the parse runs on a thread of its own
        assertEquals(channels, rows(app.list(R.id.iptv_list_recycler)));
    }

    /** A group expands and collapses; a channel tap plays it. */
    @Test
    public void groupTreeAndChannelTap() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);
        RecyclerView list = app.list(R.id.iptv_list_recycler);

        // Row 4 is News (2) in title order. A click expands it, putting its channels at rows 5 and
        // 6, numbered from 0.
        row(list, 4).performClick();
        assertEquals(Arrays.asList("News (2)", "0. City News", "1. World News", "Sports (2)"), rows(list).subList(4, 8));
        row(list, 6).performClick();
        // Row 6 is World News, stream 1.ts; playing() appends the title to the address.
        assertEquals(app.stream("/live/USERNAME/PASSWORD/1.ts World News"), app.playing());
        row(list, 4).performClick();
        // A second click on the group collapses it back to the six group rows.
        assertEquals(6, rows(list).size());
    }

    /** Every item of a channel's menu. */
    @Test
    public void channelMenu() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);
        RecyclerView list = app.list(R.id.iptv_list_recycler);
        row(list, 4).performClick();
        row(list, 5).performLongClick(); // City News

        pick(R.id.play_channel);
        assertEquals(app.stream("/live/USERNAME/PASSWORD/2.ts City News"), app.playing());
        pick(R.id.add_to_favorite_channel);
        assertEquals("City News", Repository.getAllFaoriteChannels().get(0).getTitle());
        pick(R.id.share_channel);
        // The share intent wraps another in EXTRA_INTENT; that one carries the bare stream
        // address, without the title.
        Intent share = shadowOf(app.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.stream("/live/USERNAME/PASSWORD/2.ts"), share.getStringExtra(Intent.EXTRA_TEXT));
        pick(R.id.play_with);
        Intent view = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + app.stream("/live/USERNAME/PASSWORD/2.ts"), view.getAction() + " " + view.getData());
        // Collapse leaves only the six group rows.
        pick(R.id.collapse_group);
        assertEquals(6, rows(list).size());
        pick(R.id.delete_channel);
        assertEquals(app.activity.getString(R.string.iptv_channel_confirm_delete), dialogMessage(true));
        // Deleting City News leaves News with one channel, both in the store ("News 1") and on
        // screen ("News (1)").
        assertTrue(TestApp.pump(() -> groups().contains("News 1") && rows(list).contains("News (1)"), 5000));

        pick(R.id.download_channel); // not pro: the pro screen opens instead
        assertEquals(R.id.vproFragment, TestApp.nav(app.activity).getCurrentDestination().getId());
    }

    /** A group's menu deletes that group, then all groups. */
    @Test
    public void groupMenu() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);
        RecyclerView list = app.list(R.id.iptv_list_recycler);

        // A long press on row 4 (News) opens the group menu. After the delete, the five other
        // groups remain in title order.
        row(list, 4).performLongClick();
        pick(R.id.delete_folder_iptv);
        assertEquals(app.activity.getString(R.string.iptv_folder_confirm_delete), dialogMessage(true));
        assertTrue(TestApp.pump(() -> rows(list).equals(Arrays.asList("Comedy (1)", "Documentary (3)", "Drama (1)", "Music (1)", "Sports (2)")), 5000));

        // Delete all is offered in any group's menu; row 0's menu is used here.
        row(list, 0).performLongClick();
        pick(R.id.delete_all_iptv_folder);
        assertEquals(app.activity.getString(R.string.iptv_folder_confirm_delete_all), dialogMessage(true));
        assertTrue(TestApp.pump(() -> groups().isEmpty() && rows(list).isEmpty(), 5000));
    }

    /** Favourites added from the channel menu: listed, played, shared, deleted one then all. */
    @Test
    public void favourites() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);
        RecyclerView list = app.list(R.id.iptv_list_recycler);
        // Expands News, then marks City News (row 5) and World News (row 6) as favourites from
        // their menus.
        row(list, 4).performClick();
        row(list, 5).performLongClick();
        pick(R.id.add_to_favorite_channel);
        row(list, 6).performLongClick();
        pick(R.id.add_to_favorite_channel);
        // Tab 1 is the favourites tab; it lists channels in the order they were added.
        app.tabs().getTabAt(1).select();
        RecyclerView favourites = app.list(R.id.favorite_recycler);
        assertTrue(TestApp.pump(() -> rows(favourites).equals(Arrays.asList("City News", "World News")), 5000));

        // A tap plays a favourite directly, as the long press followed by play_favorite does
        // below.
        row(favourites, 1).performClick();
        assertEquals(app.stream("/live/USERNAME/PASSWORD/1.ts World News"), app.playing());
        row(favourites, 0).performLongClick();
        pick(R.id.play_favorite);
        assertEquals(app.stream("/live/USERNAME/PASSWORD/2.ts City News"), app.playing());
        pick(R.id.share_favorite);
        Intent share = shadowOf(app.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.stream("/live/USERNAME/PASSWORD/2.ts"), share.getStringExtra(Intent.EXTRA_TEXT));
        // Deletes City News, the favourite whose menu is open, once the confirm dialog is
        // accepted, leaving World News.
        pick(R.id.delete_from_favorite);
        dialogMessage(true);
        assertTrue(TestApp.pump(() -> rows(favourites).equals(List.of("World News")), 5000));
        row(favourites, 0).performLongClick();
        pick(R.id.delete_all_favorite);
        dialogMessage(true);
        assertTrue(TestApp.pump(() -> rows(favourites).isEmpty() && Repository.getAllFaoriteChannels().isEmpty(), 5000));
    }

    /** The sources tab marks the current one; make current and reload, account info, delete. */
    @Test
    public void sourcesTab() throws Exception {
        // Two sources. The later Xtream one becomes current and is listed under its username with
        // "(The current)" appended.
        app.addSourceAndWait(app.url(IptvApp.M3U), "Plain", IptvApp.M3U_GROUPS);
        app.addSourceAndWait(app.url(IptvApp.XTREAM), "Account", IptvApp.XTREAM_GROUPS);
        assertTrue(TestApp.pump(() -> Repo.loginBox.count() == 1, 5000));
        // Closes the login info dialog that the Xtream add opened, before the sources list is
        // worked.
        dismissLoginShown();
        app.tabs().getTabAt(2).select();
        RecyclerView sources = app.list(R.id.iptv_source_recycler);
        assertTrue(TestApp.pump(() -> rows(sources).equals(Arrays.asList("Plain", "USERNAME(The current)")), 5000));

        row(sources, 0).findViewById(R.id.iptv_source_more).performClick();
        // Updating the plain source makes it current and replaces the groups with the six M3U
        // ones.
        pick(R.id.update_iptv_source);
        assertTrue(TestApp.pump(() -> groups().equals(List.of(IptvApp.M3U_GROUPS))
                && rows(sources).equals(Arrays.asList("Plain(The current)", "USERNAME")), 10000));

        row(sources, 1).findViewById(R.id.iptv_source_more).performClick();
        // Info on the Xtream source opens the login_infos dialog again, showing the same username.
        pick(R.id.info_iptv_source);
        assertTrue(TestApp.pump(() -> app.activity.getSupportFragmentManager().findFragmentByTag("login_infos") != null, 5000));
        assertEquals("USERNAME", loginShown());

        row(sources, 0).findViewById(R.id.iptv_source_more).performClick();
        // Deleting Plain, the current source, leaves the account row with no current mark.
        pick(R.id.delete_iptv_source);
        assertEquals(app.activity.getString(R.string.iptv_source_confirm_delete), dialogMessage(true));
        assertTrue(TestApp.pump(() -> rows(sources).equals(List.of("USERNAME")), 5000));
    }

    /** The FAB reloads every source (their groups side by side), then clears all sources. */
    @Test
    public void reloadAllThenClearAll() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Plain", IptvApp.M3U_GROUPS);
        app.addSourceAndWait(app.url(IptvApp.XTREAM), "Account", IptvApp.XTREAM_GROUPS);

        // Reload all appends each source's groups: six M3U plus six Xtream gives 12 stored groups
        // and 12 collapsed rows.
        app.fab(R.id.iptv_source_reload_all);
        assertTrue(TestApp.pump(() -> groups().size() == 12 && rows(app.list(R.id.iptv_list_recycler)).size() == 12, 15000));
        assertTrue(groups().containsAll(List.of(IptvApp.M3U_GROUPS)));

        // Clear all needs the confirm dialog, then empties both the sources and the logins.
        app.fab(R.id.iptv_source_clear_all);
        dialogMessage(true);
        assertTrue(TestApp.pump(() -> RepositoryIptvSource.getAll().isEmpty() && Repo.loginBox.isEmpty(), 5000));
    }

    /** The player's playlist overlay lists the groups and a group's channels (filled on the UI thread); a tap plays. */
    @Test
    public void playerPlaylistOverlay() throws Exception {
        app.addSourceAndWait(app.url(IptvApp.M3U), "Stub", IptvApp.M3U_GROUPS);

        // The playlist button opens a DialogFragment tagged "void" that holds a group list and a
        // channel list.
        app.activity.findViewById(R.id.btn_playlist_play).performClick();
        TestApp.idle();
        DialogFragment overlay = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("void");
        RecyclerView groupList = overlay.getDialog().findViewById(R.id.iptv_group);
        RecyclerView channelList = overlay.getDialog().findViewById(R.id.itpv_detail);
        // Group titles are upper-cased with two spaces before the count. The channel list starts
        // on the first group, Comedy, with one channel.
        assertEquals(Arrays.asList("COMEDY  (1)", "DOCUMENTARY  (3)", "DRAMA  (1)", "MUSIC  (1)", "NEWS  (2)", "SPORTS  (2)"), rows(groupList));
        assertTrue(TestApp.pump(() -> rows(channelList).equals(List.of("Laughing Matters")), 5000));

        // Row 5 is SPORTS.
        row(groupList, 5).performClick();
        for (int i = 0; i < 50 && channelList.getAdapter().getItemCount() == 1; i++) Thread.sleep(10); // main looper not run
        assertEquals(1, channelList.getAdapter().getItemCount()); // the list changes on the UI thread only
        // Once the main looper runs, Sports' two channels replace Comedy's one.
        assertTrue(TestApp.pump(() -> rows(channelList).equals(Arrays.asList("Football One", "Tennis Live")), 5000));
        row(channelList, 1).performClick();
        assertEquals(app.stream("/live/USERNAME/PASSWORD/4.ts Tennis Live"), app.playing());
    }

    /** A closed overlay leaves no callback on the ads flag. */
    @Test
    public void playerPlaylistOverlayClosedLeavesNoAdsCallback() {
        // Opening the overlay adds one callback on AdsUtils.isAdsRunning; dismissing it must bring
        // the count back to its value before.
        int before = adsCallbacks();
        app.activity.findViewById(R.id.btn_playlist_play).performClick();
        TestApp.idle();
        assertEquals(before + 1, adsCallbacks());
        ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("void")).dismiss();
        TestApp.idle();
        assertEquals(before, adsCallbacks());
    }

    /** The add-from-file button, the storage permission granted, then the file picked. */
    private void pickFile(File file) {
        app.fab(R.id.iptv_source_add_from_file);
        // The add-from-file item asks for the storage permission first. The grant is delivered by
        // hand, and only then is the file picker started for a result.
        assertEquals(IptvUtils.REQUEST_PERMISSION_READ_STORAGE_FOR_M3U_FILE, shadowOf(app.activity).getLastRequestedPermission().requestCode);
        app.activity.onRequestPermissionsResult(IptvUtils.REQUEST_PERMISSION_READ_STORAGE_FOR_M3U_FILE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(IptvUtils.REQUEST_M3U_FILE_CODE, picker.requestCode);
        // The picker answers with a file: URI to the given file.
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static int adsCallbacks() {
        // Reads the observable's private mCallbacks registry by reflection; a null registry counts
        // as no callbacks.
        PropertyChangeRegistry callbacks = ReflectionHelpers.getField(AdsUtils.isAdsRunning, "mCallbacks");
        return callbacks == null ? 0 : callbacks.copyCallbacks().size();
    }

    private String loginShown() throws InterruptedException {
        // The dialog may show only later, so it is awaited before its username field is read; that
        // id comes from the xtreamclient module's R.
        assertTrue(TestApp.pump(() -> app.activity.getSupportFragmentManager().findFragmentByTag("login_infos") != null, 5000));
        DialogFragment shown = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("login_infos");
        return ((TextView) shown.getView().findViewById(com.velratix.pro.xtreamclient.R.id.account_username_value)).getText().toString();
    }

    private void dismissLoginShown() {
        TestApp.idle();
        // Dismisses every DialogFragment, allowing state loss. Idle runs before and after so
        // pending fragment work has run.
        for (androidx.fragment.app.Fragment f : app.activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        TestApp.idle();
    }
}
