/*
 * Wraps each IPTV test in a JUnit rule. Before the test it starts IptvStubServer on a port and
 * then starts the app. It then empties the ObjectBox store and the login box, calls
 * IptvUtils.clearIptv, clears the favourite list, resets the group position and opens the IPTV
 * screen. After the test it stops the app and the server, even when the test fails. Tests reach
 * the screen through screen(), tabs() and list(), build addresses from the server's port, and act
 * through fab(), addSource() and addSourceAndWait(). The static helpers read back the stored
 * groups, a list's row texts and the latest dialog's message, and playing() reads what the player
 * holds.
 */
package com.velratix.pro.ui.iptv;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotra.xtreamclient.repository.Repo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.ObjectBox;
import com.velratix.pro.utils.IptvUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowDialog;

import iptvstub.IptvStubServer;

/**
 * Shared setup of the IPTV tests (a rule around each test): the stub panel, the app started on the
 * IPTV screen with its IPTV boxes emptied, and the user's gestures there.
 */
final class IptvApp implements TestRule {

    /**
     * Query strings for get.php with the same three parameters in two orders. The tests expect the
     * XTREAM order to give an Xtream account with a stored login, and the M3U order a plain
     * playlist.
     */
    static final String M3U = "type=m3u_plus&username=USERNAME&password=PASSWORD";
    static final String XTREAM = "username=USERNAME&password=PASSWORD&type=m3u_plus";
    /**
     * The groups each query's source yields, written as groups() renders them ("title size") and
     * already in title order; Xtream groups carry a type prefix such as "live: ".
     */
    static final String[] M3U_GROUPS = {"Comedy 1", "Documentary 3", "Drama 1", "Music 1", "News 2", "Sports 2"};
    static final String[] XTREAM_GROUPS = {"live: Music 1", "live: News 2", "live: Sports 2", "movie: Comedy 1", "movie: Drama 1", "serie: Documentary 3"};

    /**
     * Set in start(); url() and stream() depend on port, so they are only valid once start() has
     * run.
     */
    private IptvStubServer server;
    private int port;
    /**
     * Package-visible so tests can reach the started MainActivity directly.
     */
    MainActivity activity;

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // stop() sits in finally so the app and server shut down whether start, the test
                // or both fail.
                try {
                    start();
                    test.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    private void start() throws Exception {
        // The JSON data lives under the basedir system property, or under ".." when it is not set,
        // e.g. ../stubs/iptv-data.json.
        server = new IptvStubServer(Path.of(System.getProperty("basedir", ".."), "stubs", "iptv-data.json"));
        port = server.start(0);
        activity = TestApp.start();
        // The stores are emptied after the app starts and before the IPTV screen opens. That way
        // the screen opens with no sources, groups, logins or favourites left in static or stored
        // state by an earlier test.
        ObjectBox.get().removeAllObjects();
        Repo.loginBox.removeAll();
        IptvUtils.clearIptv();
        IptvUtils.FAVORITE_IPTV_CHANNELS.clear();
        IptvUtils.CurrentChannelgroup_Pos = 0;
        TestApp.open(activity, R.id.nav_slideshow);
    }

    private void stop() {
        TestApp.stop();
        // Null-checked because constructing the server can throw before server is assigned.
        if (server != null) server.stop();
    }

    String url(String query) {
        return "http://localhost:" + port + "/get.php?" + query;
    }

    /**
     * The cast fails if another fragment is shown, so callers must already be on the IPTV screen.
     */
    IptvMainFragment screen() {
        return (IptvMainFragment) TestApp.shown(activity);
    }

    TabLayout tabs() {
        return screen().getView().findViewById(R.id.iptvtabs);
    }

    RecyclerView list(int id) {
        return screen().getView().findViewById(id);
    }

    /** On the sources tab, where it always shows, taps the floating button, then an item of its menu. */
    void fab(int itemId) {
        // Tab index 2 is the sources tab; idle lets the tab change settle before the button's
        // visibility is asserted.
        tabs().getTabAt(2).select();
        TestApp.idle();
        assertTrue(((FloatingActionButton) screen().getView().findViewById(R.id.source_floating_ab)).isOrWillBeShown());
        screen().getView().findViewById(R.id.source_floating_ab).performClick();
        TestApp.pick(itemId);
    }

    /** FAB, "add from a URL", then types the URL and name and taps OK. */
    void addSource(String url, String name) {
        fab(R.id.iptv_source_add_from_url);
        // The add dialog is found through the screen's child fragment manager under the tag
        // AddIptvSourceFragment; its AlertDialog holds the URL and name fields.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen().getChildFragmentManager().findFragmentByTag("AddIptvSourceFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.input_edit_add_iptv_source_url)).setText(url);
        ((EditText) dialog.findViewById(R.id.input_edit_add_iptv_source_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Adds a source and waits until the channels tab shows its groups. */
    void addSourceAndWait(String url, String name, String... groups) throws InterruptedException {
        addSource(url, name);
        // Two conditions must both hold. groups() must equal the expected "title size" strings in
        // order, and the channels list must show exactly that many rows, one per collapsed group.
        assertTrue(TestApp.pump(() -> groups().equals(List.of(groups)) && rows(list(R.id.iptv_list_recycler)).size() == groups.length, 15000));
    }

    /** The message of the dialog last shown; taps its OK button when asked. */
    static String dialogMessage(boolean ok) {
        TestApp.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        // A dialog with no message view yields an empty string, not null.
        String message = text == null ? "" : text.getText().toString();
        if (ok) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** Stored groups as "title size", in title order. */
    static List<String> groups() {
        // Keyed by title, so the result is sorted and holds one entry per title; with a duplicate
        // title only the last group's size is kept.
        TreeMap<String, String> groups = new TreeMap<>();
        for (IptvChannelListGroup group : ObjectBox.get().boxFor(IptvChannelListGroup.class).getAll())
            groups.put(group.groupTitle, group.groupTitle + " " + group.channelList.size());
        return new ArrayList<>(groups.values());
    }

    /** Lays the list out and returns each row's first text. */
    static List<String> rows(RecyclerView list) {
        // Laying out first gives each position a view holder; a position left without one would
        // make itemView throw below.
        TestApp.laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(firstText(list.findViewHolderForAdapterPosition(i).itemView));
        return rows;
    }

    private static String firstText(View view) {
        // Depth-first, children in order: the first TextView met wins, even an empty one. A view
        // with no TextView anywhere returns null.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        return null;
    }

    /** The player's current item: its URI and the title of its GoldenItem tag. */
    String playing() {
        MediaItem item = TestApp.player(activity).getPlayer().getPlayer().getCurrentMediaItem();
        return item == null ? null : item.localConfiguration.uri + " " + ((GoldenItem) item.localConfiguration.tag).getTitle();
    }

    /**
     * Unlike url(), this takes a whole path, for the stream addresses the panel hands out.
     */
    String stream(String path) {
        return "http://localhost:" + port + path;
    }
}
