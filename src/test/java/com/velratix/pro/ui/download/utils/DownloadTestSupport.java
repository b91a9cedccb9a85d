package com.velratix.pro.ui.download.utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.utils.GoldenPopUpMenu;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the download tests: a channel's download item and the command it sends. */
public final class DownloadTestSupport {

    private DownloadTestSupport() {
    }

    /** The next command sent to the download service (Robolectric runs no service by itself), or null. */
    public static Intent nextDownloadCommand() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (GoldenDownloadService.class.getName().equals(intent.getComponent().getClassName())) return intent;
        return null;
    }

    /** Opens a channel's menu (a row's menu button in the channels tab) and picks one item. */
    public static void channelMenu(MainActivity activity, String title, String url, int itemId) {
        IptvChannel channel = new IptvChannel();
        channel.setTitle(title);
        channel.setUrl(url);
        GoldenPopUpMenu.ShowChannelMenu(activity.findViewById(R.id.nav_host_fragment), channel);
        TestApp.pick(itemId);
    }
}
