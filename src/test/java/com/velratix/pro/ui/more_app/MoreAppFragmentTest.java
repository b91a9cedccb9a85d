/*
 * Checks that the try button of the more-apps screen starts an ACTION_VIEW intent for the market
 * page of the app named by url_iptv_live_cast.
 */
package com.velratix.pro.ui.more_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen opens the other app's store page. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppFragmentTest {

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void tryButtonOpensTheStorePage() {
        MainActivity activity = TestApp.start();
        MoreAppFragment screen = (MoreAppFragment) TestApp.open(activity, R.id.nav_more_app);
        // The string resource holds the id that follows details?id= in the market URI.
        String app = activity.getString(R.string.url_iptv_live_cast);

        screen.getView().findViewById(R.id.btn_try_app).performClick();
        // Robolectric records started activities instead of launching them, and the next one
        // recorded is the store intent.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app, store.getDataString());

    }
}
