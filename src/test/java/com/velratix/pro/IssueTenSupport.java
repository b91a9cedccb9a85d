package com.velratix.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.velratix.pro.ui.download.utils.GoldenDownloadService;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.utils.GoldenPopUpMenu;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** Shared steps of the pro, download, rate, server and free-source tests (issue 10). */
public final class IssueTenSupport {

    private IssueTenSupport() {
    }

    /** Ends the app started by TestApp (a test that starts none then ends none). */
    public static void stop() {
        if (TestApp.controller != null) TestApp.controller.destroy();
        TestApp.controller = null;
    }

    /** The next command sent to the download service (Robolectric runs no service by itself), or null. */
    public static Intent nextDownloadCommand() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (GoldenDownloadService.class.getName().equals(intent.getComponent().getClassName())) return intent;
        return null;
    }

    /** Opens a screen from the drawer, as a user does, and returns it. */
    public static Fragment open(MainActivity activity, int drawerItem) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        TestApp.idle();
        return shown(activity);
    }

    /** The screen the nav host shows. */
    public static Fragment shown(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks one item of the last popup menu shown, as a tap on it does. */
    public static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        TestApp.idle();
    }

    /** Opens a channel's menu (a row's menu button in the channels tab) and picks one item. */
    public static void channelMenu(MainActivity activity, String title, String url, int itemId) {
        IptvChannel channel = new IptvChannel();
        channel.setTitle(title);
        channel.setUrl(url);
        GoldenPopUpMenu.ShowChannelMenu(activity.findViewById(R.id.nav_host_fragment), channel);
        pick(itemId);
    }
}
