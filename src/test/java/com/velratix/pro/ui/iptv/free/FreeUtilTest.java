/*
 * Tests FreeUtil's free offers held in the FreeIptvV02 collection of the Firestore instance. It
 * covers which document the locale picks, how a change to that document switches the action off,
 * and what taking the offer stores. The first test serves playlists from IptvStubServer, writes an
 * offer pointing at them, and follows the sources menu and its dialog until the sources are
 * stored. The second test collects the events posted on EventBus in searches. Static state in
 * FreeUtil and IptvMainFragment outlives a test, so the tests reset or restore it.
 */
package com.velratix.pro.ui.iptv.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.firestore.FirebaseFirestore;
import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.busEvent.SearchFreeInfoCompletedEvent;
import com.velratix.pro.ui.iptv.IptvMainFragment;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.utils.SharedPrefUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import iptvstub.IptvStubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The free offer read from the document store shows the free item of the sources menu; taking
 * it stores the offered sources. Free radio loads from the GlobalParam address.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeUtilTest {

    private IptvStubServer stub;
    /**
     * Filled by the subscriber below with one event per finished search, in posting order; only
     * the second test registers for them.
     */
    private final List<SearchFreeInfoCompletedEvent> searches = new ArrayList<>();

    @Subscribe
    public void onSearchFreeInfoCompletedEvent(SearchFreeInfoCompletedEvent event) {
        searches.add(event);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        TestApp.stop();
        // stub is null in the test that never starts a server.
        if (stub != null) stub.stop();
    }

    @Test
    public void offerShowsFreeItemWhoseLoadStoresItsSourcesAndRadioLoads() throws Exception {
        stub = new IptvStubServer(Path.of(System.getProperty("basedir", ".."), "stubs", "iptv-data.json"));
        // start(0) takes any free port and returns it; the same URL with &output=ts or
        // &output=m3u8 added gives the other two sources below.
        String m3u = "http://localhost:" + stub.start(0) + "/get.php?username=USERNAME&password=PASSWORD&type=m3u_plus";
        // The offer names the locale FreeUtil searches with, so the start finds it.
        Map<String, Object> offer = offer("Free TV", FreeUtil.locale.getLanguage(), true, FreeUtil.locale.getCountry());
        offer.put("default_url", m3u);
        offer.put("urlList", Arrays.asList(m3u + "&output=ts"));
        FirebaseFirestore.getInstance().collection("FreeIptvV02").document("offer").set(offer);
        // Clearing the cached offers and the show flag makes the assertion after start prove that
        // this start read the offer again.
        FreeUtil.freeInfos = null;
        IptvMainFragment.canShowFreeSource = false;

        MainActivity activity = TestApp.start();
        assertTrue(IptvMainFragment.canShowFreeSource);
        // Sources are removed after start, so the ones found later come from the load.
        RepositoryIptvSource.getSourceBox().removeAll();
        TestApp.open(activity, R.id.nav_slideshow).getView().findViewById(R.id.source_floating_ab).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.load_free_tv_channels).isVisible());
        // Taking the free item opens a dialog whose positive button carries the offer's
        // positiveButtonName.
        TestApp.pick(R.id.load_free_tv_channels);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button load = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Load", load.getText().toString());
        load.performClick();
        // The load stores default_url and the urlList entry as sources, the urlList one with a
        // login id above 0, and raises the offer's counter from 0 to 1.
        assertTrue(TestApp.pump(() -> source(m3u) != null && source(m3u + "&output=ts") != null
                && source(m3u + "&output=ts").getLoginId() > 0 && counter() == 1, 10000));
        assertTrue(source(m3u).isCurrent());

        String radio = m3u + "&output=m3u8";
        // GlobalParam is stored as JSON: freeRDUrl is the radio playlist and canLoadRD allows it
        // to load.
        SharedPrefUtils.saveStringData(activity, "GlobalParam", "{\"freeRDUrl\":\"" + radio + "\",\"canLoadRD\":true}");
        MenuItem item = ((Toolbar) activity.findViewById(R.id.topAppBar)).getMenu().findItem(R.id.load_free_radio_channels_from_menu);
        assertTrue(activity.onOptionsItemSelected(item));
        assertTrue(TestApp.pump(() -> source(radio) != null && source(radio).isCurrent(), 10000));
    }

    @Test
    public void searchKeepsTheFirstOfferOfTheLocaleAndFollowsItsChanges() {
        EventBus.getDefault().register(this);
        Locale locale = FreeUtil.locale;
        String language = locale.getLanguage(), country = locale.getCountry();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // Of five documents, 0a, 0b and 0c each fail one rule (language, canDoAction, country),
        // while 0d and 0e both match.
        store.collection("FreeIptvV02").document("0a").set(offer("other language", "xx", true, country));
        store.collection("FreeIptvV02").document("0b").set(offer("switched off", language, false, country));
        store.collection("FreeIptvV02").document("0c").set(offer("other country", language, true, "ZZ"));
        store.collection("FreeIptvV02").document("0d").set(offer("first", language, true, country));
        store.collection("FreeIptvV02").document("0e").set(offer("second", language, true, country));

        FreeUtil.searchFreeInfosFromFireStore(null);
        TestApp.idle();
        // The search keeps 0d, the first match, and not 0e.
        assertEquals("first", searches.get(0).getFreeInfos().getDefault_title());
        assertTrue(FreeUtil.canDoAction(FreeActionType.LOAD));

        // Switching off the kept document reaches FreeUtil without a new search, so FreeUtil
        // follows that document's changes.
        store.collection("FreeIptvV02").document("0d").update("canDoAction", false);
        TestApp.idle();
        assertFalse(FreeUtil.canDoAction(FreeActionType.LOAD));
        store.collection("FreeIptvV02").document("0e").update("canDoAction", false);

        // With locale xx/YY no document matches: 0a has language xx but the test country. The
        // finally restores the static locale for later tests even if the search throws.
        FreeUtil.locale = new Locale("xx", "YY");
        try {
            FreeUtil.searchFreeInfosFromFireStore(null);
            TestApp.idle();
        } finally {
            FreeUtil.locale = locale;
        }
        // The second search posts a failed event carrying no offer.
        assertFalse(searches.get(1).isSucced());
        assertNull(searches.get(1).getFreeInfos());
    }

    /**
     * Builds an offer with every field the test documents carry; counter starts at 0, so the
     * single increment from a load reads 1.
     */
    private static Map<String, Object> offer(String title, String language, boolean canDoAction, String country) {
        Map<String, Object> offer = new HashMap<>();
        offer.put("default_title", title);
        offer.put("language_id", language);
        offer.put("canDoAction", canDoAction);
        offer.put("country_code_list", Arrays.asList(country));
        offer.put("freeActionType", "LOAD");
        offer.put("default_url", "http://localhost/get.php");
        offer.put("urlList", new ArrayList<>());
        offer.put("message", "Free channels are offered.");
        offer.put("positiveButtonName", "Load");
        offer.put("negativeButtonName", "Not now");
        offer.put("counter", 0);
        return offer;
    }

    private static IptvSource source(String url) {
        return RepositoryIptvSource.getByUrl(url);
    }

    /**
     * Reads the counter field of the Free TV document back from the store as a long.
     */
    private static long counter() {
        return FirebaseFirestore.getInstance().collection("FreeIptvV02").whereEqualTo("default_title", "Free TV").get()
                .getResult().getDocuments().get(0).toObject(com.google.gson.JsonObject.class).get("counter").getAsLong();
    }
}
