/*
 * Drives the bottom-sheet player through the running app. Each test starts MainActivity through
 * TestApp, takes the ExoPlayer from PlayerFragment and records every item that starts playing,
 * then plays silent WAVs stored in MediaStore or fetched over HTTP. assertPlays pumps the main
 * looper until the current item has been seen playing, which covers items that finish before the
 * check. The tests cover each kind of item, the on-screen controls, the service notification and
 * media session, resuming the last item after a restart, and retries on failing items.
 */
package com.velratix.pro.ui;

import static com.velratix.pro.TestApp.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bullhead.equalizer.DialogEqualizerFragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sun.net.httpserver.HttpServer;
import com.velratix.pro.LocalMedia;
import com.velratix.pro.MainActivity;
import com.velratix.pro.MediaFacer.MediaFacer;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.busEvent.SendAudioPlayListEvent;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.player.GoldenPlayer;
import com.velratix.pro.player.GoldenPlayerService;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannelListGroup;
import com.velratix.pro.ui.iptv.fragments.Iptv_Playlist_play_Fragment;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.IptvUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player in its bottom sheet, on a silent WAV served from this machine (a MediaStore
 * file for local audio and video, the app's HttpServer on port 57000 for streams). Robolectric's
 * audio output takes data at once, so an item runs through in a moment: seeks are checked paused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {

    /**
     * Set by start(Intent); a test that restarts the app calls start again, which replaces both
     * the activity and the fragment.
     */
    private MainActivity activity;
    private PlayerFragment fragment;
    /** The items the player has been seen playing. */
    private final Set<MediaItem> played = new HashSet<>();
    /** A server whose first answer is not media. */
    private HttpServer flaky;

    @After
    public void stop() {
        // The activity ends first, once its channel fetches have run, and only then is the service
        // torn down.
        TestApp.stop();
        // ends the player, which would go on looping its item in the background
        if (TestApp.service != null) TestApp.service.destroy();
        // flaky is only set by the retry test; stop(0) closes it without waiting for open
        // exchanges.
        if (flaky != null) flaky.stop(0);
    }

    private ExoPlayer start(Intent intent) throws Exception {
        // A null intent takes TestApp's default launch of MainActivity.
        activity = intent == null ? TestApp.start() : TestApp.start(intent);
        fragment = TestApp.player(activity);
        ExoPlayer player = fragment.getPlayer().getPlayer();
        // The listener is attached before any item plays, so an item that runs through in a moment
        // is still recorded when it starts.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The current item is read at the moment playback starts, so the set holds the
                // item that was playing, not the one after it.
                if (isPlaying) played.add(player.getCurrentMediaItem());
            }
        });
        return player;
    }

    /** A silent 16-bit mono 8 kHz WAV of the given length, stored as a MediaStore row. */
    private static File wav(int seconds) {
        // The title carries the length, so wav(60) yields "Silence 60", the text the notification
        // and toast checks expect.
        return stored("Silence " + seconds, LocalMedia.wav(seconds));
    }

    /**
     * A MediaStore row with its file. Robolectric's provider does not filter by media type, so the
     * row is both an audio track and a video.
     */
    private static File stored(String title, byte[] bytes) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "Nobody");
        // The bytes are written as silence.wav under Music and the row gets the title and artist
        // above; the returned File is the path later served or played.
        return LocalMedia.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "silence.wav", values, bytes);
    }

    private static String served(File file) {
        // The server maps the URL path straight to the file's absolute path.
        return "http://localhost:57000" + file.getPath();
    }

    /** The player's current item plays within a few seconds. */
    private void assertPlays(ExoPlayer player) throws InterruptedException {
        MediaItem item = player.getCurrentMediaItem();
        // Passes if the item was already seen playing or is playing now as the current item; gives
        // up after about 10 s and reports the player's state and error.
        if (!TestApp.pump(() -> played.contains(item) || player.isPlaying() && item.equals(player.getCurrentMediaItem()), 10000))
            throw new AssertionError("not playing: state " + player.getPlaybackState() + ", error " + player.getPlayerError());
    }

    @Test
    public void eachKindOfItemPlays() throws Exception {
        // One stored row serves every local step below, since it appears both as the first audio
        // track and as the first video.
        File file = wav(60);
        // a link shared to the app before the player service is connected
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, served(file));
        share.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ExoPlayer player = start(share);
        assertEquals(MediaType.LINK, playing(activity).getType());
        assertEquals(served(file), playing(activity).getUrl());
        assertPlays(player);

        // The first track is the WAV stored above, and its item's URL is the file path itself, not
        // a served URL.
        ArrayList<audioContent> tracks = MediaFacer.withAudioContex(activity).getAllAudioContent(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        fragment.playAudioItem(tracks.get(0));
        assertEquals(MediaType.AUDIO, playing(activity).getType());
        assertEquals(file.getPath(), playing(activity).getUrl());
        assertPlays(player);

        // The same track three times with start index 1: the player must hold 3 items, stand on
        // the middle one and repeat all.
        ArrayList<audioContent> list = new ArrayList<>(List.of(tracks.get(0), tracks.get(0), tracks.get(0)));
        fragment.playAudioList(new SendAudioPlayListEvent(list, MediaType.AUDIO, 1));
        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertPlays(player);

        videoContent video = MediaFacer.withVideoContex(activity).getAllVideoContent(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).get(0);
        fragment.playVideoItem(video);
        assertEquals(MediaType.VIDEO, playing(activity).getType());
        assertPlays(player);

        // Two copies of the video starting at index 1; the player must hold both and stand on the
        // second.
        fragment.playVideoList(List.of(video, video), 1, "All");
        assertEquals(2, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(MediaType.VIDEO, playing(activity).getType());
        assertPlays(player);

        IptvChannel channel = new IptvChannel();
        channel.setTitle("News 1");
        channel.setUrl(served(file));
        fragment.playIptvChannel(channel);
        assertEquals(MediaType.IPTVCHANNEL, playing(activity).getType());
        // The mini player's title line shows the channel's title.
        assertEquals("News 1", ((TextView) activity.findViewById(R.id.mini_player_current_item_name)).getText().toString());
        assertPlays(player);
        // a YouTube channel goes to another app
        channel.setUrl("https://www.youtube.com/watch?v=abcdefghijk");
        fragment.playIptvChannel(channel);
        // The URL goes out in a VIEW intent for another app, and the player keeps the IPTV item it
        // had.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(channel.getUrl(), view.getDataString());
        assertEquals(MediaType.IPTVCHANNEL, playing(activity).getType());

        // The query string stays part of the URI the player gets, so the source is taken exactly
        // as given.
        fragment.playSource(served(file) + "?raw");
        assertEquals(Uri.parse(served(file) + "?raw"), player.getCurrentMediaItem().localConfiguration.uri);
        assertPlays(player);

        // Built from the channel, then given its own title and URL; this item is what the download
        // carries.
        GoldenItem downloaded = new GoldenItem(channel);
        downloaded.setTitle("Downloaded news");
        downloaded.setUrl(served(file));
        DownloadRequest request = new DownloadRequest.Builder(served(file), Uri.parse(served(file)))
                .setData(GoldenUtils.getStringFromGoldenItem(downloaded).getBytes(StandardCharsets.ISO_8859_1)).build();
        // A completed download whose content length is the file's size.
        fragment.playDownloadContent(new Download(request, Download.STATE_COMPLETED, 0, 0, file.length(), 0, 0));
        assertEquals(Uri.parse(served(file)), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals("Downloaded news", ((TextView) activity.findViewById(R.id.tv_current_item_name)).getText().toString());
        assertPlays(player);
    }

    @Test
    public void controlsChangeThePlayingItem() throws Exception {
        File file = wav(60);
        ExoPlayer player = start(null);
        IptvChannel channel = new IptvChannel();
        channel.setTitle("News 1");
        channel.setUrl(served(file));
        // One group holding one channel; group position 0 makes it the group the playlist overlay
        // lists.
        IptvUtils.setChannelListGroups(List.of(new IptvChannelListGroup(Set.of(channel), "News")));
        IptvUtils.CurrentChannelgroup_Pos = 0;

        // the playlist overlay lists the channels of the current group; a tap plays one
        activity.findViewById(R.id.btn_playlist_play).performClick();
        TestApp.idle();
        // The overlay is looked up by the tag "void" under which it is shown.
        Iptv_Playlist_play_Fragment overlay = (Iptv_Playlist_play_Fragment) activity.getSupportFragmentManager().findFragmentByTag("void");
        RecyclerView channels = overlay.getDialog().findViewById(R.id.itpv_detail);
        // Waits for the adapter to hold the one channel and the list to lay out its row, since a
        // tap on a missing child would fail.
        assertTrue(TestApp.pump(() -> channels.getAdapter().getItemCount() == 1 && channels.getChildCount() == 1, 5000));
        channels.getChildAt(0).performClick();
        TestApp.idle();
        assertEquals("News 1", playing(activity).getTitle());
        assertPlays(player);

        // pause in the mini player, then expand it
        StyledPlayerView big = activity.findViewById(R.id.playerView);
        PlayerView mini = activity.findViewById(R.id.mini_player_view);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottomsheet_layout));
        // While the sheet is collapsed the mini view holds the player.
        assertSame(player, mini.getPlayer());
        activity.findViewById(R.id.btn_mini_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        // Waits up to 3 s for playback to stop, so the positions read during the seeks below do
        // not move.
        TestApp.pump(() -> !player.isPlaying(), 3000);
        activity.findViewById(R.id.btn_go_expand).performClick();
        // Expanding hands the player from the mini view to the big one; only one of them holds it
        // at a time.
        TestApp.pump(() -> big.getPlayer() != null, 3000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertSame(player, big.getPlayer());
        assertNull(mini.getPlayer());
        assertEquals(View.GONE, activity.findViewById(R.id.mini_player_layout).getVisibility());

        // ±10 s (a seek stays within the item), then play
        activity.findViewById(R.id.btn_rewind10).performClick();
        // The first rewind only sets a base. From 3000 ms, say, the second rewind gives max(3000 -
        // 10000, 0) = 0 and the forward gives 10000.
        long position = player.getCurrentPosition();
        activity.findViewById(R.id.btn_rewind10).performClick();
        long back = player.getCurrentPosition();
        assertEquals(Math.max(position - 10000, 0), back);
        activity.findViewById(R.id.btn_forward10).performClick();
        assertEquals(back + 10000, player.getCurrentPosition());
        activity.findViewById(R.id.exo_play_pause).performClick();
        assertPlays(player);

        // resize mode by the button (portrait skips FIXED_WIDTH), rotation to landscape (FILL), double tap
        activity.findViewById(R.id.btn_crop).performClick();
        // One tap from the starting mode lands on FIXED_HEIGHT.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, big.getResizeMode());
        activity.findViewById(R.id.btn_rotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The requested orientation is applied by hand: the qualifiers switch to landscape and the
        // controller delivers the configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        TestApp.controller.configurationChange();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, big.getResizeMode());
        // In landscape the window is also made fullscreen.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        long t = SystemClock.uptimeMillis();
        // Four events 50 ms apart at (100, 100) (down, up, down, up) form a double tap, which
        // switches the resize mode to ZOOM.
        for (int i = 0; i < 4; i++)
            big.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, big.getResizeMode());

        // brightness and volume dialogs
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        activity.findViewById(R.id.btn_brightness).performClick();
        SeekBar brightness = ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar);
        assertEquals("Brightness: 40 %", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_seek)).getText().toString());
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        brightness.setProgress(70);
        assertEquals(0.7f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        activity.findViewById(R.id.btn_volume).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar)).setProgress(3);
        // The volume bar's progress becomes the music stream's volume step as is: 3 gives 3.
        assertEquals(3, ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // equalizer on the player's audio session
        fragment.showEqualizer();
        TestApp.idle();
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("Equalizer") instanceof DialogEqualizerFragment);
        // The static session id on GoldenPlayer must agree with the player's own.
        assertEquals(player.getAudioSessionId(), GoldenPlayer.getAudioSessionId());

        // back to the mini player by a tap on the collapse button, above the app bar
        big.showController();
        View collapse = activity.findViewById(R.id.btn_go_collapse);
        int[] at = new int[2];
        collapse.getLocationInWindow(at);
        t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + 1, at[1] + 1, 0));
        TestApp.pump(() -> mini.getPlayer() != null, 3000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertNull(big.getPlayer());

        // picture-in-picture expands the player and hides its controls while in it
        activity.findViewById(R.id.btn_go_in_pip_mod).performClick();
        // Without the system feature the button only shows this toast.
        assertEquals(activity.getString(R.string.your_phone_does_not_have_pip_mode), ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        activity.findViewById(R.id.btn_go_in_pip_mod).performClick();
        assertTrue(activity.isInPictureInPictureMode());
        TestApp.pump(() -> big.getPlayer() != null, 3000);
        big.showController();
        // The mode change is delivered by hand; with it the controller must hide while playback
        // goes on.
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        assertFalse(big.isControllerFullyVisible());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void serviceShowsTheItemInItsNotification() throws Exception {
        File file = wav(60);
        ExoPlayer player = start(null);
        // Starting the app starts the player service as well as binding it.
        assertEquals(GoldenPlayerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The foreground notification can be built before anything plays, and it has a small icon.
        assertNotNull(TestApp.service.get().buildForegroundNotification().getSmallIcon());
        fragment.playAudioItem(MediaFacer.withAudioContex(activity).getAllAudioContent(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).get(0));
        assertPlays(player);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 21, the same id the service uses for its foreground
        // notification.
        assertTrue(TestApp.pump(() -> shadowOf(manager).getNotification(21) != null, 5000));
        Notification notification = shadowOf(manager).getNotification(21);
        assertEquals(21, shadowOf(TestApp.service.get()).getLastForegroundNotificationId());
        // Title and text come from the MediaStore row's title and artist.
        assertEquals("Silence 60", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nobody", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Sending the Pause action's PendingIntent stands in for a tap on it.
        for (Notification.Action action : notification.actions)
            if (action.title.toString().equals("Pause")) action.actionIntent.send();
        assertTrue(TestApp.pump(() -> !player.getPlayWhenReady(), 5000));

        // swiped away while paused, then played again: back in the foreground with the notification
        ShadowService service = shadowOf(TestApp.service.get());
        // Sending the delete intent stands in for a swipe away; while paused the service must then
        // leave the foreground.
        shadowOf(manager).getNotification(21).deleteIntent.send();
        assertTrue(TestApp.pump(() -> service.isForegroundStopped(), 5000));
        player.play();
        // Playing again must bring the service back to the foreground with notification 21.
        assertTrue(TestApp.pump(() -> !service.isForegroundStopped() && shadowOf(manager).getNotification(21) != null, 5000));
        assertEquals(21, service.getLastForegroundNotificationId());

        // a stopped screen stops listening to the player, and shows what plays once back
        TestApp.controller.pause().stop();
        IptvChannel channel = new IptvChannel();
        channel.setTitle("News 2");
        channel.setUrl(served(file));
        // Plays on the player directly rather than through the fragment, so only its listening can
        // update the title.
        fragment.getPlayer().playIPTVChannel(channel);
        TextView title = activity.findViewById(R.id.mini_player_current_item_name);
        assertEquals("Silence 60", title.getText().toString());
        TestApp.controller.start();
        TestApp.idle();
        assertEquals("News 2", title.getText().toString());

        // the media session is active while the player lives
        MediaSessionCompat session = ReflectionHelpers.getField(ReflectionHelpers.getField(fragment.getPlayer(), "mediaSession"), "mediaSessionCompat");
        assertTrue(session.isActive());
        // Destroying the service must deactivate the session.
        TestApp.service.destroy();
        assertFalse(session.isActive());
    }

    @Test
    public void lastItemResumesAtStart() throws Exception {
        File file = wav(60);
        ExoPlayer player = start(null);
        audioContent track = MediaFacer.withAudioContex(activity).getAllAudioContent(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).get(0);
        fragment.playAudioItem(track);
        assertPlays(player);
        activity.findViewById(R.id.btn_mini_pause).performClick();
        // The position reached after pausing and rewinding is what the restart must restore.
        activity.findViewById(R.id.btn_rewind10).performClick();
        TestApp.pump(() -> !player.isPlaying(), 3000);
        long position = player.getCurrentPosition();
        // Activity, then service, are destroyed as the system ends the app; the next start must
        // bring back the last item.
        TestApp.controller.destroy();
        TestApp.service.destroy();

        ExoPlayer next = start(null);
        assertEquals("Silence 60", playing(activity).getTitle());
        assertTrue(TestApp.pump(() -> next.getPlaybackState() == Player.STATE_READY, 5000));
        assertEquals(position, next.getCurrentPosition());
        // The restored item is ready at the saved position but paused, and its title is shown in a
        // toast.
        assertFalse(next.getPlayWhenReady());
        assertEquals("Silence 60", ShadowToast.getTextOfLatestToast());

        // a channel starts again from its beginning
        IptvChannel channel = new IptvChannel();
        channel.setTitle("News 1");
        channel.setUrl(served(file));
        fragment.playIptvChannel(channel);
        assertPlays(next);
        activity.findViewById(R.id.btn_mini_pause).performClick();
        // Waits until paused past 0, so a restored position of 0 shows that channels start over
        // rather than resume.
        assertTrue(TestApp.pump(() -> !next.isPlaying() && next.getCurrentPosition() > 0, 3000));
        TestApp.controller.destroy();
        TestApp.service.destroy();
        ExoPlayer third = start(null);
        assertEquals("News 1", playing(activity).getTitle());
        assertTrue(TestApp.pump(() -> third.getPlaybackState() == Player.STATE_READY, 5000));
        assertEquals(0, third.getCurrentPosition());
    }

    @Test
    public void failingItemIsRetriedOnceThenTheUserIsTold() throws Exception {
        // A stored row whose bytes are not media; as both a track and a video it is also the video
        // played last.
        File bad = stored("Broken", "not a media file".getBytes());
        ExoPlayer player = start(null);
        List<PlaybackException> errors = new ArrayList<>();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors.add(error);
            }
        });
        // a stream whose first answer is not media plays on its retry
        byte[] wav = LocalMedia.wav(60);
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // for the URL.
        flaky = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        flaky.createContext("/", exchange -> {
            // The first request gets text and every later one the WAV; the counter is atomic since
            // exchanges run on the server's threads.
            byte[] body = requests.getAndIncrement() == 0 ? "not a media file".getBytes() : wav;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        flaky.start();
        IptvChannel channel = new IptvChannel();
        channel.setTitle("Flaky");
        channel.setUrl("http://localhost:" + flaky.getAddress().getPort() + "/flaky.wav");
        fragment.playIptvChannel(channel);
        assertPlays(player);
        // Exactly one error: the first load failed and its retry played.
        assertEquals(1, errors.size());

        // the next failing item still gets its own retry
        channel.setTitle("Broken");
        channel.setUrl(served(bad));
        fragment.playIptvChannel(channel);
        // The count reaches 3: the flaky stream's one error plus two for Broken, its first try and
        // its retry.
        assertTrue(TestApp.pump(() -> errors.size() == 3, 5000));
        TestApp.idle();
        // The toast joins the title and the message with no space between them, and the failed
        // item is removed from the player.
        assertEquals("Can not play Broken.The link is not playable", ShadowToast.getTextOfLatestToast());
        assertEquals(0, player.getMediaItemCount());

        // a local file gets its own message
        fragment.playVideoItem(MediaFacer.withVideoContex(activity).getAllVideoContent(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).get(0));
        // Two more errors (5 in all), the local file's try and retry; its message names the file,
        // silence.wav, rather than a title.
        assertTrue(TestApp.pump(() -> errors.size() == 5, 5000));
        TestApp.idle();
        assertEquals("Can not play silence.wav.The media is not playable", ShadowToast.getTextOfLatestToast());
    }
}
