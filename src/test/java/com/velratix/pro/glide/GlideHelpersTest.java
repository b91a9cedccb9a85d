/*
 * Tests two Glide preload model providers and the toolbar recolouring helper under Robolectric.
 * The first two tests need no activity and call the providers directly. The third starts the app
 * through TestApp, writes a small PNG into the activity's files and hands its path to
 * GlideUtils.ChangeColorTheme. It then waits for the log line the Glide callback writes, and
 * checks that the toolbar changes only after the main looper runs. The After method ends whatever
 * app a test started.
 */
package com.velratix.pro.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.google.android.material.appbar.MaterialToolbar;
import com.velratix.pro.MainActivity;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.player.GoldenItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The Glide helpers: preload providers attached to a list, and the toolbar recoloured from an image. */
@RunWith(RobolectricTestRunner.class)
public class GlideHelpersTest {

    @After
    public void stop() {
        // TestApp.stop ends nothing when no app was started, so after the two tests that start
        // none it does no work.
        TestApp.stop();
    }

    @Test
    public void videoFolderIsPreloadedAsItself() {
        videoFolderContent folder = new videoFolderContent("Movies", "1");
        // The provider gets a one-element list and is asked for position 0; it must hand back the
        // folder object itself as the model to preload.
        assertEquals(Collections.singletonList(folder), new GeneralPreloadModelProvider(RuntimeEnvironment.getApplication(), Collections.singletonList(folder)).getPreloadItems(0));
    }

    @Test
    public void goldenProviderPreloadsNothingWhileScrolled() {
        Context context = RuntimeEnvironment.getApplication();
        // The window is 5 items and each item has a 10x10 size; onScroll is called with first
        // visible 0, 2 visible and 10 in total. There is no assertion, so the test fails only if
        // this scroll callback throws while it asks the golden provider for items.
        new ListPreloader<Object>(Glide.with(context), new GoldenPreloadModelProvider(), (item, adapterPosition, perItemPosition) -> new int[]{10, 10}, 5)
                .onScroll(null, 0, 2, 10);
    }

    /** The bitmap arrives on Glide's thread; the toolbar changes only on the main thread. */
    @Test
    public void changeColorThemeRecoloursOnTheMainThread() throws Exception {
        MainActivity activity = TestApp.start();
        File png = new File(activity.getFilesDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 ARGB bitmap compressed to PNG gives Glide a real image file to decode from a
            // plain path.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GoldenItem item = new GoldenItem();
        item.setBitmapURL(png.getPath());
        GlideUtils.ChangeColorTheme(activity, item);
        // Polls for up to about 5 s (500 sleeps of 10 ms) for the "onResourceReady" log under tag
        // "ChangeColorTheme". It sleeps instead of idling the looper, so work posted to the main
        // thread stays queued.
        for (int t = 0; t < 5000 && ShadowLog.getLogsForTag("ChangeColorTheme").stream().noneMatch(log -> log.msg.equals("onResourceReady")); t += 10)
            Thread.sleep(10);
        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        // The bitmap has arrived but the queued main-thread work has not run yet, so the
        // background is still not a ColorDrawable.
        assertFalse(toolbar.getBackground() instanceof ColorDrawable);
        TestApp.idle();
        // Only after idle() runs the queued work does the background become a ColorDrawable, here
        // with colorPrimaryDark for this blank bitmap.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimaryDark), ((ColorDrawable) toolbar.getBackground()).getColor());
    }
}
