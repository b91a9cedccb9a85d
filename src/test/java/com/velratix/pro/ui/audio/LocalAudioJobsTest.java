/*
 * Robolectric tests drive the audio screen end to end: each test seeds MediaStore rows through
 * LocalMedia, starts MainActivity with TestApp, opens the audio screen from the drawer, then taps
 * rows or menu items in its four tabs (0 tracks, 1 albums, 2 artists, 3 folders) and checks what
 * the player holds. Expected titles and paths come from AudioUtil's static lists (allAudios,
 * allFolders, allAlbums), whose order matches the rows shown. Two tests queue a blocking task on
 * AsyncTask.SERIAL_EXECUTOR so the lists' loads wait until endLoads releases them. TestApp.stop
 * tears the app down after every test.
 */
package com.velratix.pro.ui.audio;

import static com.velratix.pro.LocalMedia.rows;
import static com.velratix.pro.TestApp.playing;
import static com.velratix.pro.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.velratix.pro.LocalMedia;
import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.audio.fragments.fragmentAudioContents;
import com.velratix.pro.ui.audio.fragments.fragment_audio_albums;
import com.velratix.pro.ui.audio.fragments.fragment_audio_artists;
import com.velratix.pro.ui.audio.fragments.fragment_audio_folders;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.GoldenUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The audio screen opened from the drawer on MediaStore rows with
 * real files; taps and menu items end in what GoldenPlayer plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAudioJobsTest {

    /**
     * Set by startOnAudio or startOnAudioHoldingLoads and replaced when a test restarts or
     * recreates the app; tab, shown, tapInOpenedList and dialogText all read it, so it must point
     * at the live activity.
     */
    private MainActivity activity;

    @After
    public void stop() {
        // Runs after every test, including the one that already stops the app itself.
        TestApp.stop();
    }

    /**
     * Media and the storage grant are set before the app starts; passing false leaves storage
     * ungranted, which listsLoadOnceStorageIsGranted uses to see the permission request.
     */
    private MainActivity startOnAudio(boolean grant) {
        addMedia(grant);
        activity = TestApp.start();
        TestApp.open(activity, R.id.nav_gallery);
        return activity;
    }

    /** Titles sort Alpha, Beta, Delta; albums Beta, Hits(10), Hits(12); artists Amy, Zed; folders Jazz, Rock. */
    private static void addMedia(boolean grant) {
        LocalMedia.reset(grant);
        // Two rows share the album name Hits but have album ids 10 and 12, so the albums tab shows
        // three entries and opening one Hits lists a single track.
        LocalMedia.audio("Music/Rock", "a.wav", "Beta song", "Zed", 1, "Hits", 10);
        LocalMedia.audio("Music/Rock", "b.wav", "Alpha song", "Zed", 1, "Beta", 11);
        LocalMedia.audio("Music/Jazz", "c.wav", "Delta song", "Amy", 2, "Hits", 12);
    }

    /** Starts the app, holds the lists' loads (AsyncTasks, run one at a time), then opens the audio screen. */
    private CountDownLatch startOnAudioHoldingLoads() {
        activity = TestApp.start();
        CountDownLatch hold = new CountDownLatch(1);
        // The serial executor runs one task at a time, so this task, blocked on the latch, keeps
        // every AsyncTask queued after it waiting until countDown.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Opened only after the hold is queued, so the loads this screen starts land behind it.
        TestApp.open(activity, R.id.nav_gallery);
        return hold;
    }

    /** Lets the held loads run, waits for them, then runs what they posted. */
    private static void endLoads(CountDownLatch hold) throws Exception {
        hold.countDown();
        // Queued after the held loads on the same serial executor, this empty task can only run
        // once all of them have run, so get waits for them, failing with a TimeoutException after
        // 10 s.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(10, TimeUnit.SECONDS);
        // The loads post their results to the main looper; idle runs those posts so the lists are
        // filled before the test checks them.
        TestApp.idle();
    }

    private <T extends Fragment> T tab(int position, Class<T> page) {
        return LocalMedia.tab(activity, R.id.audiotabs, position, page);
    }

    private Fragment shown() {
        return TestApp.shown(activity);
    }

    /** Taps a row of the track list that a tab opened (fragment_audioDataDisplay) and returns what plays. */
    private GoldenItem tapInOpenedList(String title, int count, int position) throws InterruptedException {
        // Lets the fragment transaction that the tap queued finish before checking which fragment
        // shows.
        TestApp.idle();
        assertEquals("fragment_audioDataDisplay", shown().getClass().getSimpleName());
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
        RecyclerView tracks = rows(shown(), R.id.data_recycler, count);
        assertEquals(count, tracks.getAdapter().getItemCount());
        row(tracks, position).performClick();
        // The GoldenItem the player now holds, which the callers compare by title.
        return playing(activity);
    }

    /** Taps a row's menu button, then an item of the menu it shows. */
    private void choose(RecyclerView recycler, int position, int button, int item) {
        // The button is the row's menu button: R.id.play in track rows, R.id.folder_more in folder
        // rows.
        row(recycler, position).findViewById(button).performClick();
        TestApp.pick(item);
    }

    private String dialogText(int id) {
        // The info dialog lives under the tag "audio_info"; requireView throws if its view does
        // not exist yet.
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("audio_info");
        return ((TextView) info.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void tracksTabListsTracksAndTapPlaysOne() throws InterruptedException {
        startOnAudio(true);
        RecyclerView tracks = rows(tab(0, fragmentAudioContents.class), R.id.data_recycler, 3);

        // Tracks sort by title, so row 0 is Alpha song (b.wav, artist Zed).
        assertEquals("Alpha song", ((TextView) row(tracks, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("Zed", ((TextView) row(tracks, 0).findViewById(R.id.audio_desc)).getText().toString());
        assertEquals("3:05", ((TextView) row(tracks, 0).findViewById(R.id.audio_duration)).getText().toString());
        assertNotNull(((ImageView) row(tracks, 0).findViewById(R.id.art)).getDrawable());
        row(tracks, 1).performClick();

        GoldenItem item = playing(activity);
        assertEquals("Beta song", item.getTitle());
        assertEquals(MediaType.AUDIO, item.getType());
        // Row 1 is Beta song and allAudios.get(1) is the same track, since the list keeps the
        // order of the rows.
        assertEquals(AudioUtil.allAudios.get(1).getFilePath(), item.getUrl());
        // Beta song is in album 10, so its art URI ends in 10.
        assertEquals("content://media/external/audio/albumart/10", item.getBitmapURL());
        LocalMedia.assertFileLoaded(TestApp.player(activity).getPlayer().getPlayer());
    }

    @Test
    public void albumTapOpensItsTracksAndTapPlays() throws InterruptedException {
        startOnAudio(true);
        RecyclerView albums = rows(tab(1, fragment_audio_albums.class), R.id.data_recycler, 3);
        assertEquals("Hits", ((TextView) row(albums, 1).findViewById(R.id.artist_name)).getText().toString());
        // Row 1 is Hits with album id 10, the middle of Beta, Hits(10), Hits(12).
        row(albums, 1).performClick();

        // album 10 only: the other "Hits" (album 12) is another album
        assertEquals("Beta song", tapInOpenedList("Hits", 1, 0).getTitle());
    }

    @Test
    public void artistTapOpensAllItsTracksAndTapPlays() throws InterruptedException {
        startOnAudio(true);
        RecyclerView artists = rows(tab(2, fragment_audio_artists.class), R.id.data_recycler, 2);
        // Artists sort Amy, Zed, so row 1 is Zed, who has two tracks (a.wav and b.wav).
        assertEquals("2 SONGS", ((TextView) row(artists, 1).findViewById(R.id.artist_num_of_songs)).getText().toString());
        row(artists, 1).performClick();
        // Waits up to 3000 ms for the track list to become the shown fragment before
        // tapInOpenedList checks it.
        TestApp.pump(() -> "fragment_audioDataDisplay".equals(shown().getClass().getSimpleName()), 3000);

        // Zed's list sorts Alpha song then Beta song, so position 1 plays Beta song.
        assertEquals("Beta song", tapInOpenedList("Artist : Zed", 2, 1).getTitle());
    }

    /** The Rock folder's tracks are in file path order (the provider names the files). */
    private static String rockTrack(int i) {
        // Folders sort Jazz, Rock, so index 1 is Rock.
        return AudioUtil.allFolders.get(1).getMusicFiles().get(i).getTitle();
    }

    @Test
    public void folderTapOpensItsTracksAndTapPlays() throws InterruptedException {
        startOnAudio(true);
        RecyclerView folders = rows(tab(3, fragment_audio_folders.class), R.id.data_recycler, 2);
        assertEquals("Rock", ((TextView) row(folders, 1).findViewById(R.id.folder_name)).getText().toString());
        row(folders, 1).performClick();
        TestApp.pump(() -> "fragment_audioDataDisplay".equals(shown().getClass().getSimpleName()), 3000);

        assertEquals(rockTrack(1), tapInOpenedList("Folder : Rock", 2, 1).getTitle());
    }

    @Test
    public void folderMenuOpensPlaysAllAndShowsInfo() throws InterruptedException {
        startOnAudio(true);
        RecyclerView folders = rows(tab(3, fragment_audio_folders.class), R.id.data_recycler, 2);
        ExoPlayer player = TestApp.player(activity).getPlayer().getPlayer();
        // Taken before the menu tap, so its first entry is the track that play-all starts.
        List<String> starts = LocalMedia.listStarts(player);

        choose(folders, 1, R.id.folder_more, R.id.folder_play_audio_playlist);
        // Both Rock tracks are queued, the folder's first track starts and playback is on.
        assertEquals(2, player.getMediaItemCount());
        assertEquals(rockTrack(0), starts.get(0));
        assertTrue(player.getPlayWhenReady());

        choose(folders, 1, R.id.folder_more, R.id.folder_audio_show_infos);
        // A folder's info shows the full path of its first file.
        assertEquals(AudioUtil.allFolders.get(1).getMusicFiles().get(0).getFilePath(), dialogText(R.id.fullpath));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("audio_info")).dismiss();
        // Lets the dismissal finish so the next menu tap does not meet the old dialog.
        TestApp.idle();

        // The folder_open item opens the same track list that a tap on the row opens.
        choose(folders, 1, R.id.folder_more, R.id.folder_open);
        assertEquals(rockTrack(1), tapInOpenedList("Folder : Rock", 2, 1).getTitle());
    }

    @Test
    public void trackMenuShowsInfoPlaysAndPlaysAllFromThere() throws InterruptedException {
        startOnAudio(true);
        RecyclerView tracks = rows(tab(0, fragmentAudioContents.class), R.id.data_recycler, 3);
        ExoPlayer player = TestApp.player(activity).getPlayer().getPlayer();

        // Row 2 is Delta song, the last by title, matching allAudios.get(2).
        choose(tracks, 2, R.id.play, R.id.audio_show_infos);
        assertEquals(AudioUtil.allAudios.get(2).getName(), dialogText(R.id.filename));
        assertEquals("78.2 KB", dialogText(R.id.size));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("audio_info")).dismiss();
        TestApp.idle();

        choose(tracks, 2, R.id.play, R.id.play_audio);
        assertEquals("Delta song", playing(activity).getTitle());

        // Taken after the single play, so the first recorded start comes from play-all.
        List<String> starts = LocalMedia.listStarts(player);
        choose(tracks, 2, R.id.play, R.id.play_audio_playlist);
        // The start may come later than the menu tap, so this polls for up to 3000 ms.
        assertTrue(TestApp.pump(() -> !starts.isEmpty(), 3000));
        assertEquals("Delta song", starts.get(0));
        // Play-all from Delta song queues all three tracks in list order, with Alpha song at index
        // 0, yet starts at Delta song.
        assertEquals(3, player.getMediaItemCount());
        assertEquals("Alpha song", ((GoldenItem) player.getMediaItemAt(0).localConfiguration.tag).getTitle());
    }

    @Test
    public void listsLoadOnceStorageIsGranted() throws InterruptedException {
        startOnAudio(false);
        // With storage not granted, the app asks for it at start under
        // MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS.
        assertEquals(GoldenUtils.MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestCode);
        fragmentAudioContents tracksTab = tab(0, fragmentAudioContents.class);
        // A condition that never holds just lets 300 ms pass, so a late load would have time to
        // fill the list.
        TestApp.pump(() -> false, 300);
        assertEquals(0, ((RecyclerView) tracksTab.requireView().findViewById(R.id.data_recycler)).getAdapter().getItemCount());

        LocalMedia.grantStorage();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The result is handed back for the permissions the activity asked for, marking two of
        // them granted, as the system would after the user allows.
        activity.onRequestPermissionsResult(GoldenUtils.MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(3, rows(tracksTab, R.id.data_recycler, 3).getChildCount());
        assertEquals(2, rows(tab(3, fragment_audio_folders.class), R.id.data_recycler, 2).getChildCount());
    }

    @Test
    public void lastTrackAndPositionComeBackAtNextStart() throws InterruptedException {
        startOnAudio(true);
        row(rows(tab(0, fragmentAudioContents.class), R.id.data_recycler, 3), 1).performClick();
        // Pausing first means the saved state has playWhenReady false, which the restart checks.
        activity.findViewById(R.id.btn_mini_pause).performClick();
        TestApp.player(activity).getPlayer().getPlayer().seekTo(1500);
        TestApp.idle();
        // the app ends: the activity goes, then the player service
        TestApp.controller.destroy();
        TestApp.service.destroy();

        // A fresh start with no tap; the track, position and paused state come from what was saved
        // before.
        activity = TestApp.start();
        ExoPlayer player = TestApp.player(activity).getPlayer().getPlayer();
        assertEquals("Beta song", playing(activity).getTitle());
        assertEquals(1500, player.getCurrentPosition());
        assertFalse(player.getPlayWhenReady());
        assertEquals("Beta song", ((TextView) activity.findViewById(R.id.mini_player_current_item_name)).getText().toString());
    }

    @Test
    public void listsLoadedWhileAnotherScreenShowsAppearOnReturn() throws Exception {
        addMedia(true);
        CountDownLatch hold = startOnAudioHoldingLoads();
        // Taken before navigating away, so the check after return is on the same fragment instance
        // whose view was destroyed meanwhile.
        fragmentAudioContents tracksTab = tab(0, fragmentAudioContents.class);
        // the toolbar's search opens over the audio screen, which then has no view
        TestApp.nav(activity).navigate(R.id.searchFragment);
        TestApp.idle();
        // The loads finish while the search screen shows and the audio screen has no view.
        endLoads(hold);
        TestApp.nav(activity).popBackStack();
        TestApp.idle();

        assertEquals(3, rows(tracksTab, R.id.data_recycler, 3).getChildCount());
        assertEquals(3, rows(tab(1, fragment_audio_albums.class), R.id.data_recycler, 3).getChildCount());
    }

    @Test
    public void albumsLoadOnceWhenStorageWasGrantedBefore() throws Exception {
        addMedia(true);
        // Sticky, so the grant is already posted when the app starts and subscribes.
        EventBus.getDefault().postSticky(new PermissionGranted());
        CountDownLatch hold = startOnAudioHoldingLoads();
        // Taken while the loads are held, so the observer is registered before any data arrives.
        RecyclerView albums = tab(1, fragment_audio_albums.class).requireView().findViewById(R.id.data_recycler);
        int[] refills = {0};
        albums.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refills[0]++;
            }
        });
        endLoads(hold);
        assertTrue(TestApp.pump(() -> refills[0] > 0, 3000));
        // Another 300 ms lets a second refill arrive if one were triggered, so exactly one
        // onChanged proves the albums load once.
        TestApp.pump(() -> false, 300);

        assertEquals(3, AudioUtil.allAlbums.size());
        assertEquals(1, refills[0]);
    }

    @Test
    public void leavingTheAppAsAnArtistOrFolderOpensCrashesNothing() throws InterruptedException {
        startOnAudio(true);
        // Both rows are fetched first, so the taps below can run back to back.
        View artist = row(rows(tab(2, fragment_audio_artists.class), R.id.data_recycler, 2), 1);
        View folder = row(rows(tab(3, fragment_audio_folders.class), R.id.data_recycler, 2), 1);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects throwables from any thread instead of failing them there, so crashes from late
        // background work can be asserted; the old handler comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            artist.performClick();
            folder.performClick();
            // Stops the app right after the taps, while the artist and folder lists may still be
            // opening.
            TestApp.stop();
            // Gives background work started by the taps time to finish after the app is gone; idle
            // then runs what it posted.
            Thread.sleep(300);
            TestApp.idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void trackInfoShowsAgainWhenTheScreenIsRecreated() throws InterruptedException {
        startOnAudio(true);
        choose(rows(tab(0, fragmentAudioContents.class), R.id.data_recycler, 3), 2, R.id.play, R.id.audio_show_infos);
        // recreate returns the new activity, which the helpers must use from here on.
        activity = TestApp.controller.recreate().get();
        TestApp.idle();

        // The dialog comes back under the same tag in the recreated activity and still shows Delta
        // song's path.
        assertEquals(AudioUtil.allAudios.get(2).getFilePath(), dialogText(R.id.fullpath));
    }
}
