/*
 * Tests the video screen of MainActivity on three videos in two folders, registered through
 * LocalMedia before start. The tests reach the all-videos and folder tabs of videotabs and wait
 * for their rows with LocalMedia.rows. They check what each row shows, what a tap hands to the
 * player, and the info dialog that a long press opens. Grid positions match the indices of
 * VideoUtil.VIDEO_CONTENTS, which the assertions read back.
 */
package com.velratix.pro.ui.video;

import static com.velratix.pro.LocalMedia.rows;
import static com.velratix.pro.TestApp.playing;
import static com.velratix.pro.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.pro.LocalMedia;
import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.video.fragments.ListVideoFolderFragment;
import com.velratix.pro.ui.video.fragments.ListVideoFragment;
import com.velratix.pro.utils.VideoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video screen (the start screen) on MediaStore rows with real
 * files; a tap plays the video in GoldenPlayer, a long press shows its info.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoJobsTest {

    /**
     * Set by start() and replaced when the activity is recreated.
     */
    private MainActivity activity;

    @After
    public void stop() {
        TestApp.stop();
    }

    /** Folders by path: Camera (DCIM, bucket 200), Trip (Movies, bucket 100, two videos). */
    private void start() {
        // Media is reset and the videos are registered before the activity starts, so the first
        // scan finds all three.
        LocalMedia.reset(true);
        LocalMedia.video("Movies/Trip", "x.mp4", "100");
        LocalMedia.video("Movies/Trip", "y.mp4", "100");
        LocalMedia.video("DCIM/Camera", "z.mp4", "200");
        activity = TestApp.start();
    }

    private <T extends Fragment> T tab(int position, Class<T> page) {
        // Selects the tab at position in videotabs and returns its page as the given fragment
        // class.
        return LocalMedia.tab(activity, R.id.videotabs, position, page);
    }

    private Fragment shown() {
        return TestApp.shown(activity);
    }

    @Test
    public void allVideosGridShowsSizeDurationThumbnailAndTapPlays() throws InterruptedException {
        start();
        // Three rows, one per video registered in start().
        RecyclerView grid = rows(tab(0, ListVideoFragment.class), R.id.data_recycler, 3);

        // The size and duration text come from the registered file; row 0 shows both formatted.
        assertEquals("78.2 KB", ((TextView) row(grid, 0).findViewById(R.id.video_size)).getText().toString());
        assertEquals("0:05", ((TextView) row(grid, 0).findViewById(R.id.video_duration)).getText().toString());
        assertNotNull(((ImageView) row(grid, 0).findViewById(R.id.video_preview)).getDrawable());
        // Row 2 plays the third entry of VIDEO_CONTENTS as a VIDEO item whose URL is its path, and
        // the player itself must have loaded the file.
        row(grid, 2).performClick();

        GoldenItem item = playing(activity);
        assertEquals(VideoUtil.VIDEO_CONTENTS.get(2).getVideoName(), item.getTitle());
        assertEquals(VideoUtil.VIDEO_CONTENTS.get(2).getPath(), item.getUrl());
        assertEquals(MediaType.VIDEO, item.getType());
        LocalMedia.assertFileLoaded(TestApp.player(activity).getPlayer().getPlayer());
    }

    @Test
    public void folderTapOpensItsGridAndTapPlays() throws InterruptedException {
        start();
        // Two folder rows; by path DCIM/Camera comes before Movies/Trip, so Trip is row 1.
        RecyclerView folders = rows(tab(1, ListVideoFolderFragment.class), R.id.video_folder_list_recycler, 2);
        assertEquals("Trip", ((TextView) row(folders, 1).findViewById(R.id.folder_name)).getText().toString());
        row(folders, 1).performClick();
        TestApp.idle();

        // A folder tap navigates to listVideoFragment with the folder name as the action bar title
        // and only that folder's two videos.
        assertEquals(R.id.listVideoFragment, TestApp.nav(activity).getCurrentDestination().getId());
        assertEquals("Trip", activity.getSupportActionBar().getTitle().toString());
        RecyclerView grid = rows(shown(), R.id.data_recycler, 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();
        // The played URL lies in the Trip folder.
        assertTrue(playing(activity).getUrl().contains("/Movies/Trip/"));
    }

    @Test
    public void longPressShowsVideoInfo() throws InterruptedException {
        start();
        RecyclerView grid = rows(tab(0, ListVideoFragment.class), R.id.data_recycler, 3);
        row(grid, 0).performLongClick();
        TestApp.idle();

        // The long press shows a DialogFragment tagged video_info with the name, full path, size
        // and picture of row 0's video.
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("video_info");
        assertEquals(VideoUtil.VIDEO_CONTENTS.get(0).getVideoName(), ((TextView) info.requireView().findViewById(R.id.filename)).getText().toString());
        assertEquals(VideoUtil.VIDEO_CONTENTS.get(0).getPath(), ((TextView) info.requireView().findViewById(R.id.fullpath)).getText().toString());
        assertEquals("78.2 KB", ((TextView) info.requireView().findViewById(R.id.size)).getText().toString());
        assertNotNull(((ImageView) info.requireView().findViewById(R.id.pic)).getDrawable());

        // rotated: the system makes the dialog again
        activity = TestApp.controller.recreate().get();
        TestApp.idle();
        info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("video_info");
        // The recreated dialog must still show the same video's path.
        assertEquals(VideoUtil.VIDEO_CONTENTS.get(0).getPath(), ((TextView) info.requireView().findViewById(R.id.fullpath)).getText().toString());
    }
}
