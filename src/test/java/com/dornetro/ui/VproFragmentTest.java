/*
 * Starts the app through TestApp and confirms from the log that the billing connection reported
 * BILLING_UNAVAILABLE. It then asks to download a channel, checks the screen shown instead of the
 * download and taps its buy button. The @After method stops TestApp so the next test starts fresh.
 */
package com.dornetro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.velratix.pro.MainActivity;
import com.dornetro.billing.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.ui.download.utils.DownloadTestSupport;
import com.velratix.pro.utils.BillingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * G1: a premium option refused without pro leads to the pro screen; buying there meets the billing
 * host, which answers unpaid here, so nothing is bought and pro stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class VproFragmentTest {

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void refusedDownloadOpensProScreenWhereBuyingEndsUnpaid() {
        MainActivity activity = TestApp.start();
        // The establishConnection log line ends in "code:  " with two spaces, followed by the
        // response code.
        assertTrue(ShadowLog.getLogsForTag("establishConnection").stream()
                .anyMatch(log -> log.msg.endsWith("code:  " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)));

        DownloadTestSupport.channelMenu(activity, "News", "http://localhost/news.ts", com.velratix.pro.R.id.download_channel);
        // A null command means the download was refused, not queued.
        assertNull(DownloadTestSupport.nextDownloadCommand());
        // The cast fails if the shown fragment is not the pro screen.
        VproFragment pro = (VproFragment) TestApp.shown(activity);
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the start's permission request

        pro.getView().findViewById(R.id.btn_buy_vpro).performClick();
        // Idling runs the work posted by the click before the checks.
        TestApp.idle();
        // No purchase activity was started, and the screen still shows its own title.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.vpro_title), ((TextView) pro.getView().findViewById(R.id.vpro_title)).getText().toString());
        assertFalse(BillingUtil.getProVersionStatus(activity));
    }
}
