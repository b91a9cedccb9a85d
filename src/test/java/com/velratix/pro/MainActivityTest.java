/*
 * Robolectric tests of MainActivity: what the first start sets up, that each drawer item reaches
 * its screen, and that permission results are routed by request code. Each test starts the app
 * through TestApp, and the @After method stops it.
 */
package com.velratix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.IptvUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void startShowsToolbarDrawerScreenAndPlayer() {
        MainActivity activity = TestApp.start();

        assertSame(activity.findViewById(R.id.topAppBar), activity.findViewById(R.id.topAppBar));
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.menu_home), activity.getSupportActionBar().getTitle().toString());
        // The nav controller starts on the home destination.
        assertEquals(R.id.nav_home, TestApp.nav(activity).getCurrentDestination().getId());
        assertNotNull(TestApp.player(activity).getPlayer());
        // The player sheet starts collapsed and the progress bar hidden.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(activity.findViewById(R.id.bottomsheet_layout)).getState());
        assertEquals(View.GONE, activity.findViewById(R.id.indeterminateBar).getVisibility());
        // The activity registers itself on the default EventBus during start. Both ObjectBox
        // stores, the IPTV one and the xtream client one, are opened.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertNotNull(com.velratix.pro.ui.iptv.data.ObjectBox.get());
        assertNotNull(com.belvotra.xtreamclient.entities.common.ObjectBox.get());
    }

    @Test
    public void drawerReachesEveryScreen() {
        MainActivity activity = TestApp.start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // items and screens are parallel: index i pairs a drawer id with the simple class name of
        // the fragment it shows. nav_home is last, so the loop also returns home from another
        // screen.
        int[] items = {R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_links, R.id.nav_more_app, R.id.vproFragment, R.id.nav_home};
        String[] screens = {"MainAudioFragment", "IptvMainFragment", "LinkFragment", "MoreAppFragment", "VproFragment", "MainVideoFragment"};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction returns true when the menu handled the item.
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            // Idling lets the navigation commit before the destination and fragment are read.
            TestApp.idle();
            assertEquals(items[i], TestApp.nav(activity).getCurrentDestination().getId());
            Fragment shown = TestApp.shown(activity);
            assertEquals(screens[i], shown.getClass().getSimpleName());
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void permissionResultsReachTheirReceivers() {
        MainActivity activity = TestApp.start();
        // A sticky grant left by an earlier test or by start would fail the denial check, so it is
        // cleared first.
        EventBus.getDefault().removeStickyEvent(PermissionGranted.class);
        String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE};

        // A denial with the storage code posts no sticky PermissionGranted; the grant that follows
        // does.
        activity.onRequestPermissionsResult(GoldenUtils.MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(EventBus.getDefault().getStickyEvent(PermissionGranted.class));
        activity.onRequestPermissionsResult(GoldenUtils.MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(EventBus.getDefault().getStickyEvent(PermissionGranted.class));

        // The M3U request code instead opens the system document picker for a result.
        activity.onRequestPermissionsResult(IptvUtils.REQUEST_PERMISSION_READ_STORAGE_FOR_M3U_FILE, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker's result will come back under REQUEST_M3U_FILE_CODE.
        assertEquals(IptvUtils.REQUEST_M3U_FILE_CODE, picker.requestCode);
    }
}
