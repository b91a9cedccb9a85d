package com.velratix.pro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.busEvent.RateAppEvent;
import com.velratix.pro.busEvent.ShowRewardedVideoAdEvent;
import com.velratix.pro.ui.download.utils.DownloadTestSupport;
import com.google.android.play.core.internal.ac;
import com.google.android.play.core.internal.ae;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The play counter started by MainActivity asks for a rating at its count; its rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {

    /**
     * Classes of the events posted since the last clear; as a set, each class counts once.
     */
    private final Set<Class<?>> posted = new HashSet<>();

    @Subscribe
    public void onRateAppEvent(RateAppEvent event) {
        posted.add(RateAppEvent.class);
    }

    @Subscribe
    public void onShowRewardedVideoAdEvent(ShowRewardedVideoAdEvent event) {
        posted.add(ShowRewardedVideoAdEvent.class);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        TestApp.stop();
    }

    /**
     * Stands in for the Play Store's review service, which Robolectric binds for the real review
     * manager: it answers each request with a review to confirm.
     */
    private static void playStoreReviewService(Context context) {
        // The answer carries this immutable PendingIntent under confirmation_intent.
        PendingIntent confirm = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface with this descriptor return the object itself,
        // so an in-process caller gets it without a transact.
        binder.attachInterface(new ac() {
            @Override
            public void c(String packageName, Bundle bundle, ae callback) throws android.os.RemoteException {
                Bundle answer = new Bundle();
                answer.putParcelable("confirmation_intent", confirm);
                callback.b(answer);
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        // Binding the Play Store's in-app review intent now connects to this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.google.android.finsky.inappreviewservice.InAppReviewService"), binder);
    }

    @Test
    public void thirdCountedDownloadLaunchesTheReviewFlow() throws InterruptedException {
        MainActivity activity = TestApp.start();
        playStoreReviewService(activity);
        BillingUtil.setProVersionStatus(activity, true);
        // The counter starts at 0, so the third download brings it to 3.
        AdsUtils.getCounterPlay().set(0);

        DownloadTestSupport.channelMenu(activity, "News", "http://localhost/news.ts", R.id.download_channel);
        DownloadTestSupport.channelMenu(activity, "News", "http://localhost/news.ts", R.id.download_channel);
        // Two counted downloads leave no launchRateApp log.
        assertTrue(ShadowLog.getLogsForTag("launchRateApp").isEmpty());
        DownloadTestSupport.channelMenu(activity, "News", "http://localhost/news.ts", R.id.download_channel);
        // The Play Store's review screen opens; when it closes, the flow completes.
        Intent[] review = new Intent[1];
        // The one-element array lets the lambda keep the intent it takes from the queue; the
        // review screen is the started activity carrying result_receiver.
        assertTrue(TestApp.pump(() -> (review[0] = shadowOf(activity).getNextStartedActivity()) != null && review[0].hasExtra("result_receiver"), 3000));
        ((ResultReceiver) review[0].getParcelableExtra("result_receiver")).send(0, null);
        // After the receiver answers, the flow's completion shows as an addOnCompleteListener log
        // under launchRateApp.
        assertTrue(TestApp.pump(() -> ShadowLog.getLogsForTag("launchRateApp").stream()
                .anyMatch(log -> log.msg.equals("addOnCompleteListener")), 3000));
    }

    @Test
    public void counterAsksRatingAtThreeAndAdsAtFivesAndRestartsAtOne() {
        TestApp.start();
        EventBus.getDefault().register(this);
        AdsUtils.getCounterPlay().set(0);
        // One entry per increment from 0: counts 3 and 5 post RateAppEvent and
        // ShowRewardedVideoAdEvent, while counts 1, 2 and 4 post nothing.
        Object[] expected = {null, null, RateAppEvent.class, null, ShowRewardedVideoAdEvent.class};
        for (Object event : expected) {
            posted.clear();
            AdsUtils.incrementCounterPlay();
            assertEquals(event == null ? Collections.emptySet() : Collections.singleton(event), posted);
        }
        // showAds(false, true) sets the counter back to 1, so two increments later it reaches 3
        // and asks for a rating again.
        AdsUtils.showAds(false, true);
        assertEquals(1, AdsUtils.getCounterPlay().get());
        AdsUtils.incrementCounterPlay();
        posted.clear();
        AdsUtils.incrementCounterPlay();
        assertEquals(Collections.singleton(RateAppEvent.class), posted);
    }

    @Test
    public void timeWindowOpensOnAnotherDayOrAfterAnHour() {
        Context context = RuntimeEnvironment.getApplication();
        AdsUtils.saveLast_Check_Hour(context);
        assertFalse(AdsUtils.is24HourExpired(context));
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR), hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
        // The saved day is the one after today's, with 365 wrapping to 1, so the window is open.
        assertTrue(expired(context, day % 365 + 1, hour, minute));
        // Two hours earlier on the same day: open.
        assertTrue(expired(context, day, hour - 2, minute));
        // 59 minutes earlier: still closed.
        assertFalse(expired(context, day, hour - 1, minute + 1));
        // Exactly one hour earlier: open, so 60 minutes is enough.
        assertTrue(expired(context, day, hour - 1, minute));
        // reinit makes the next check find the window open.
        AdsUtils.reinitLast_Check_Hour(context);
        assertTrue(AdsUtils.is24HourExpired(context));
    }

    /**
     * Saves the three last-check values and returns what is24HourExpired makes of them against the
     * current time.
     */
    private static boolean expired(Context context, int lastDay, int lastHour, int lastMinute) {
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_DAY, lastDay);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_HOUR, lastHour);
        SharedPrefUtils.saveIntData(context, Constants.LAST_CHECK_MINUTE, lastMinute);
        return AdsUtils.is24HourExpired(context);
    }
}
