/*
 * Checks that DialogUtils.showMessage shows no dialog while GoldenUtils holds no main activity,
 * swapping that activity out for the call and back afterwards.
 */
package com.velratix.pro.utils;

import static org.junit.Assert.assertNull;

import com.velratix.pro.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /** With no main activity, a message is dropped as the progress bar's change is. */
    @Test
    public void showMessageWithoutMainActivityShowsNothing() {
        MainActivity before = GoldenUtils.getMainActivity();
        GoldenUtils.setMainActivity(null);
        try {
            DialogUtils.showMessage(GoldenUtils.getMainActivity(), "Local Source", "a.m3u", -1, false, null, null);
        } finally {
            // Restored in finally so that a throwing showMessage still leaves GoldenUtils'
            // activity as it was for later tests.
            GoldenUtils.setMainActivity(before);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
