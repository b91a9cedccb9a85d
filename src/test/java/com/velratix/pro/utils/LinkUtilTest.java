/*
 * Exercises LinkUtil inside the Robolectric app that TestApp starts. It covers media shared to or
 * viewed in MainActivity, and CheckIfPlaylist deciding whether a link is a playlist. Tests drive
 * the activity through intents or direct LinkUtil calls, then wait with TestApp.idle or
 * TestApp.pump before reading TestApp.playing. The checkIfPlaylist helper clears the IPTV source
 * and group boxes before each check, so a source it finds comes from the link just examined.
 */
package com.velratix.pro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velratix.pro.MainActivity;
import com.velratix.pro.TestApp;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.data.IptvSource;
import com.velratix.pro.ui.iptv.data.ObjectBox;
import com.velratix.pro.ui.iptv.data.RepositoryIptvSource;
import com.velratix.pro.ui.link.bean.Link;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Media shared to the app, and the rules LinkUtil rests on. */
@RunWith(RobolectricTestRunner.class)
public class LinkUtilTest {

    @After
    public void stop() {
        TestApp.stop();
    }

    private static Intent intent(String action, String type) {
        return new Intent(action).setType(type);
    }

    @Test
    public void sharedTextAndMediaPlay() throws Exception {
        // The MediaStore row inserted here stands for a video on the device; its DATA column gives
        // the file path that the later VIEW intent is expected to play.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies");
        Uri video = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = resolver.query(video, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }

        // A text SEND plays the shared text as both URL and title; pump keeps checking, up to
        // 5000, until something plays.
        MainActivity activity = TestApp.start(intent(Intent.ACTION_SEND, "text/plain").putExtra(Intent.EXTRA_TEXT, "http://localhost:9/shared.m3u8"));
        assertTrue(TestApp.pump(() -> TestApp.playing(activity) != null, 5000));
        GoldenItem playing = TestApp.playing(activity);
        assertEquals("http://localhost:9/shared.m3u8", playing.getUrl());
        assertEquals("http://localhost:9/shared.m3u8", playing.getTitle());

        // A file manager opens a video with VIEW and the content URI as data: its file plays.
        TestApp.controller.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4"));
        // Only idle follows the VIEW intent, so its handling must be done by the time idle
        // returns.
        TestApp.idle();
        playing = TestApp.playing(activity);
        assertEquals(path, playing.getUrl());
        // The title is the path after its last slash: a path ending in Movies/clip.mp4 gives
        // clip.mp4.
        assertEquals(path.substring(path.lastIndexOf('/') + 1), playing.getTitle());
    }

    @Test
    public void sharedIntentRules() {
        MainActivity activity = TestApp.start();
        // Audio plays its content URI as is, titled by its last segment.
        Uri audio = Uri.parse("content://media/external/audio/media/42");
        activity.setIntent(intent(Intent.ACTION_SEND, "audio/mpeg").putExtra(Intent.EXTRA_STREAM, audio));
        // handleIntent reads the activity's current intent, which is why each case sets it with
        // setIntent first.
        LinkUtil.handleIntent(activity);
        TestApp.idle();
        assertEquals(audio.toString(), TestApp.playing(activity).getUrl());
        assertEquals("42", TestApp.playing(activity).getTitle());

        // Other actions or types, and a SEND without its content, play nothing new.
        activity.setIntent(intent(Intent.ACTION_SEND, "image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1")));
        LinkUtil.handleIntent(activity);
        activity.setIntent(intent(Intent.ACTION_EDIT, "text/plain").putExtra(Intent.EXTRA_TEXT, "http://localhost:9/edit.ts"));
        LinkUtil.handleIntent(activity);
        activity.setIntent(intent(Intent.ACTION_SEND, "video/mp4"));
        LinkUtil.handleIntent(activity);
        activity.setIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "no type"));
        LinkUtil.handleIntent(activity);
        // One idle after the four calls covers them all, because the check is only that the audio
        // URL set above is still what plays.
        TestApp.idle();
        assertEquals(audio.toString(), TestApp.playing(activity).getUrl());
    }

    /** Runs CheckIfPlaylist on the link and waits for the thread it starts. */
    private static IptvSource checkIfPlaylist(MainActivity activity, String description) throws InterruptedException {
        // Both boxes are emptied first, so a source or group saved by an earlier call cannot
        // answer the lookup below.
        RepositoryIptvSource.getSourceBox().removeAll();
        ObjectBox.get().boxFor(IptvChannelListGroup.class).removeAll();
        Link link = new Link();
        link.setDescription(description);
        // Threads alive before the call are recorded so that only those started by CheckIfPlaylist
        // are joined. Of these, default-named ones (Thread-N) are taken as its worker, and each is
        // waited on for up to 10000 ms.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        LinkUtil.CheckIfPlaylist(activity, link, null);
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(10000);
        TestApp.idle();
        // The source is looked up by the description, so a saved playlist's URL is the link's
        // description; null means none was saved.
        return RepositoryIptvSource.getByUrl(description);
    }

    @Test
    public void playlistDetectionRules() throws Exception {
        MainActivity activity = TestApp.start();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File one = new File(dir, "one.m3u");
        Files.writeString(one.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"News\",World News\nhttp://localhost:9/live/1.ts\n");
        File local = new File(dir, "local.m3u8");
        Files.writeString(local.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"News\",World News\nworld-news\n");

        // A local path is read as a file: one channel pointing elsewhere makes a playlist.
        IptvSource source = checkIfPlaylist(activity, one.getPath());
        // The saved source is marked current, and its channel's group-title News becomes the first
        // stored group.
        assertTrue(source.isCurrent());
        assertEquals("News", ObjectBox.get().boxFor(IptvChannelListGroup.class).getAll().get(0).groupTitle);
        // Its one channel without a URL of its own is no playlist, nor is plain text or a missing file.
        assertNull(checkIfPlaylist(activity, local.getPath()));
        assertNull(checkIfPlaylist(activity, "just some words"));
        assertNull(checkIfPlaylist(activity, new File(dir, "gone.m3u").getPath()));
        // The three rejected links leave no group behind, since each check empties the box and
        // none of them saves one.
        assertTrue(ObjectBox.get().boxFor(IptvChannelListGroup.class).isEmpty());
    }
}
