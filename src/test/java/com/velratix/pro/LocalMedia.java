package com.velratix.pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;
import com.velratix.pro.busEvent.PermissionGranted;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.utils.AudioUtil;
import com.velratix.pro.utils.VideoUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared setup of the local media tests: MediaStore rows in Robolectric's media provider, each with
 * a real file (audio/video rows: 5 s of silent 8 kHz PCM WAV, which the player plays whatever the
 * name), the storage grant, and the static lists the screens cache between tests.
 */
public final class LocalMedia {

    private LocalMedia() {
    }

    /** Empties the screens' shared lists and the sticky grant left by an earlier test. */
    public static void reset(boolean grantStorage) {
        AudioUtil.allAudios.clear();
        AudioUtil.allAlbums.clear();
        AudioUtil.allArtists.clear();
        AudioUtil.allFolders.clear();
        VideoUtil.VIDEO_CONTENTS.clear();
        VideoUtil.VIDEO_FOLDER_CONTENTS.clear();
        EventBus.getDefault().removeStickyEvent(PermissionGranted.class);
        if (grantStorage) grantStorage();
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void audio(String dir, String name, String title, String artist, long artistId, String album, long albumId) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ARTIST_ID, artistId);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
        values.put(MediaStore.Audio.Media.DURATION, 185000);
        insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dir, name, values, wav(5));
    }

    public static void video(String dir, String name, String bucketId) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Video.Media.DURATION, 5000);
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, dir, name, values, wav(5));
    }

    /** A silent 16-bit mono 8 kHz PCM WAV of the given length. */
    public static byte[] wav(int seconds) {
        int data = seconds * 8000 * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return wav.array();
    }

    /** A MediaStore row with its file: the provider chooses the path (_data) from the relative path; the bytes are written there. */
    public static File insert(Uri collection, String dir, String name, ContentValues values, byte[] bytes) {
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, bytes.length);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(resolver.insert(collection, values), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Selects a tab of the shown screen as a user does, and returns its page. */
    public static <T extends Fragment> T tab(MainActivity activity, int tabs, int position, Class<T> page) {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(position).select();
        TestApp.idle();
        for (Fragment f : TestApp.shown(activity).getChildFragmentManager().getFragments())
            if (page.isInstance(f)) return page.cast(f);
        throw new AssertionError(page);
    }

    /** The recycler of a screen once it shows at least {@code rows} rows (laid out, so clickable). */
    public static RecyclerView rows(Fragment screen, int id, int rows) throws InterruptedException {
        RecyclerView recycler = screen.requireView().findViewById(id);
        TestApp.pump(() -> recycler.getChildCount() >= rows, 5000);
        return recycler;
    }

    /**
     * Titles of the items the player starts on when its playlist is replaced. Robolectric's
     * AudioTrack takes the samples at once, so a playing list runs through (and wraps) quickly;
     * this keeps where it started.
     */
    public static List<String> listStarts(ExoPlayer player) {
        List<String> starts = new ArrayList<>();
        player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
                    starts.add(((GoldenItem) item.localConfiguration.tag).getTitle());
            }
        });
        return starts;
    }

    /** The player read the file: a 5 s WAV, without error. */
    public static void assertFileLoaded(ExoPlayer player) throws InterruptedException {
        TestApp.pump(() -> player.getDuration() > 0, 3000);
        Assert.assertEquals(5000, player.getDuration());
        Assert.assertNull(player.getPlayerError());
    }
}
