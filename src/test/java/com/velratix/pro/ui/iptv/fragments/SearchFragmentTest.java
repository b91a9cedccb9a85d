/*
 * Drives the search screen of MainActivity under Robolectric. Channels are put straight into the
 * ObjectBox store, and a query is submitted through the toolbar's SearchView. The rows of
 * iptv_search_list are then read back as one string of titles. Both tests share assertSearch and
 * titles, and TestApp.stop in @After tears the app down between them.
 */
package com.velratix.pro.ui.iptv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.ObjectBox;

import io.objectbox.Box;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toolbar search lists the matching channels and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @After
    public void stop() {
        TestApp.stop();
    }

    private static IptvChannel channel(String title, String url) {
        IptvChannel channel = new IptvChannel();
        channel.setTitle(title);
        channel.setUrl(url);
        return channel;
    }

    /** Submits the query in the toolbar's SearchView and waits for the rows. */
    private static void assertSearch(MainActivity activity, String query, String rows) throws InterruptedException {
        // Expanding the search action first makes its SearchView the live action view; passing
        // true sends the query as a submit, not only as typed text.
        MenuItem item = ((Toolbar) activity.findViewById(R.id.topAppBar)).getMenu().findItem(R.id.search_action);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        TestApp.idle();
        RecyclerView list = list(activity);
        // The pump result is not checked here: if the rows never match, the assertEquals below
        // fails and shows what was listed.
        TestApp.pump(() -> titles(list).equals(rows), 5000);
        assertEquals(rows, titles(list));
    }

    private static RecyclerView list(MainActivity activity) {
        return TestApp.shown(activity).getView().findViewById(R.id.iptv_search_list);
    }

    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        TestApp.laidOut(list); // once: a result arriving between two rows would change the count
        // Rows are joined with a trailing ';', so an empty list gives "" and two rows give "World
        // News;Football One;".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            titles.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iptv_detail_item_name)).getText()).append(';');
        return titles.toString();
    }

    @Test
    public void toolbarSearchListsMatchingChannelsAndTapPlays() throws Exception {
        MainActivity activity = TestApp.start();
        Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);
        // Emptying the box first leaves only these three channels to match.
        box.removeAll();
        box.put(channel("World News", "http://localhost:9/live/1.ts"), channel("Football One", "http://localhost:9/live/2.m3u8"),
                channel("City news", "http://localhost:9/live/3.ts"));

        // Upper-case NEWS matches both News and news, and Football One is left out.
        assertSearch(activity, "NEWS", "World News;City news;");
        assertEquals(R.id.searchFragment, TestApp.nav(activity).getCurrentDestination().getId());

        // Row 1 is City news, whose URL ends in 3.ts.
        TestApp.row(list(activity), 1).performClick();
        TestApp.idle();
        assertEquals("http://localhost:9/live/3.ts", TestApp.playing(activity).getUrl());

        // The query .m3u8 appears in no title, so this match comes from the URL of Football One.
        assertSearch(activity, ".m3u8", "Football One;");
    }

    /** Back on the search screen, whose list shows every channel again, the last query searches again. */
    @Test
    public void sameQueryAfterComingBackSearchesAgain() throws Exception {
        MainActivity activity = TestApp.start();
        Box<IptvChannel> box = ObjectBox.get().boxFor(IptvChannel.class);
        box.removeAll();
        box.put(channel("World News", "http://localhost:9/live/1.ts"), channel("Football One", "http://localhost:9/live/2.ts"));
        assertSearch(activity, "news", "World News;");

        // Leaving for the links screen and popping back returns to the search screen, whose list
        // must show both channels again before the same query is repeated.
        TestApp.nav(activity).navigate(R.id.nav_links);
        TestApp.idle();
        TestApp.nav(activity).popBackStack();
        TestApp.idle();
        assertTrue(TestApp.pump(() -> titles(list(activity)).equals("World News;Football One;"), 5000));
        // The same text as before must still filter the list down to World News.
        assertSearch(activity, "news", "World News;");
    }
}
