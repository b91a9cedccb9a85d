/*
 * Wraps one ExoPlayer with its notification, its media session and a track selector that adapts
 * freely, and offers queue and playback calls for local audio and video, IPTV channels, links and
 * downloads. Construction installs a process-wide cookie manager and builds each piece. initPlayer
 * then reloads the item and position that releasePlayer saved through SharedPrefUtils, so those
 * two calls bracket each player's life. Most play calls turn a GoldenItem into a MediaItem tagged
 * with that item, and getCurentItem later reads the tag back for saving and for error messages. A
 * playback error is retried once before an error event is posted on the EventBus and the queue is
 * cleared.
 */
package com.velratix.pro.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.busEvent.PlayerErrorEvent;
import com.velratix.pro.dialogs.AlertDialogs;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.ui.download.utils.DownloadUtil;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.velratix.pro.ui.link.bean.Link;
import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.Network;
import com.velratix.pro.utils.SharedPrefUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to its own player, registered in initPlayer, for errors, readiness and audio session
 * changes.
 */
public class GoldenPlayer implements Player.Listener {
    private final String TAG = "GoldenPlayer";
    public static final String CHANNEL_ID = "ID_Bel_IPTV_Pro";
    /**
     * Holds the instance built by the latest getInstance call, since each call builds and stores a
     * fresh one.
     */
    private static GoldenPlayer goldenPlayer;
    final int NOTIFICATION_ID = 21;
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        // Accepts cookies only from the server that set them; the constructor installs it as the
        // JVM default, so HTTP loads made through HttpURLConnection keep their session cookies.
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private ExoPlayer player;
    private PlayerNotificationManager notificationManager;
    private GoldenMediaSession mediaSession;
    private Context context;
    /**
     * Starts at 333 and is overwritten by onAudioSessionIdChanged once the player reports a
     * session; it is static so getAudioSessionId can be read without an instance.
     */
    public static int audioSessionId = 333;
    private DefaultTrackSelector trackSelector;
    private DefaultRenderersFactory renderersFactory;
    private PlayerNotificationManager.NotificationListener listener;
    private int currentItemIndex = 0;
    /**
     * Position captured by releasePlayer just before it is saved; set to zero for IPTV channels.
     */
    private long curentPos = 0;

    /**
     * Constructs a new GoldenPlayer on every call and replaces the stored reference; the previous
     * instance is not released here.
     */
    public static synchronized GoldenPlayer getInstance(Context context, PlayerNotificationManager.NotificationListener _listener) {
        return goldenPlayer = new GoldenPlayer(context, _listener);
    }

    public static int getAudioSessionId() {
        return audioSessionId;
    }

    private GoldenPlayer(Context _context, PlayerNotificationManager.NotificationListener _listener) {
        this.context = _context;
        this.listener = _listener;
        CookieHandler currentHandler = CookieHandler.getDefault();
        // The manager is set only when another handler is current, so later constructions leave it
        // in place.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        renderersFactory = new DefaultRenderersFactory(context);
        // Extension decoders are tried before the platform ones, and a decoder that fails to
        // initialise falls back to the next candidate.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        renderersFactory.setEnableDecoderFallback(true);
        trackSelector = new DefaultTrackSelector(context);
        // Lets adaptive selection switch between tracks that differ in channel count or MIME type
        // or that need a non-seamless switch. When no track meets the size or bitrate constraints,
        // a track is still picked instead of none.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setAllowAudioMixedChannelCountAdaptiveness(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setExceedAudioConstraintsIfNecessary(true)
                .setExceedVideoConstraintsIfNecessary(true)
                .build());
        // The notification posts under NOTIFICATION_ID on CHANNEL_ID and reports posts and cancels
        // to the listener given at construction.
        notificationManager = new PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID)
                .setMediaDescriptionAdapter(new DescriptionAdapter(context))
                .setNotificationListener(listener)
                .build();
        notificationManager.setUseNextActionInCompactView(true);
        notificationManager.setUsePreviousActionInCompactView(true);
        mediaSession = new GoldenMediaSession(context);
        // Items set as MediaItems go through createMediaSourceFactory, which picks the stream type
        // per item; passing true with the audio attributes lets the player manage audio focus.
        player = new ExoPlayer.Builder(context, renderersFactory)
                .setLoadControl(getDefaultLoadControl())
                .setAudioAttributes(AudioAttributes.DEFAULT, true)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(PlayerUtil.createMediaSourceFactory(context))
                .build();

        // Must come last, because initPlayer uses the player, notification manager and media
        // session built above.
        initPlayer();
    }

    private void log(String str) {
        Log.e(TAG + " ", str);
    }

    private void initPlayer() {
        log("initPlayer");
        // Runs before the listener is attached and before the notification and session receive the
        // player.
        preparePlayer();
        // By default the current item loops alone; list playback switches to REPEAT_MODE_ALL in
        // setSource(List, int).
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        // Pauses when headphones are unplugged, and WAKE_MODE_NETWORK holds wake and wifi locks
        // while playing so streams keep loading with the screen off.
        player.setHandleAudioBecomingNoisy(true);
        player.setWakeMode(C.WAKE_MODE_NETWORK);
        // Foreground mode keeps renderer resources allocated while the player is idle.
        player.setForegroundMode(true);
        player.addListener(this);
        notificationManager.setPlayer(player);
        player.setForegroundMode(true);
        // The notification uses the session token, so system media controls bind to the same
        // session that drives the player.
        notificationManager.setMediaSessionToken(mediaSession.getSessionToken());
        mediaSession.setPlayer(player);
        // A fresh session id fires onAudioSessionIdChanged, which updates audioSessionId.
        player.setAudioSessionId(Util.generateAudioSessionIdV21(context));

    }

    /**
     * Restores the saved item, if any, by appending it to the queue and preparing, then shows its
     * title in a toast. The saved position is applied only to VIDEO and AUDIO items. With nothing
     * saved it still prepares an empty player. Either way it ends paused, so nothing plays until a
     * play call.
     */
    public void preparePlayer() {


        GoldenItem item = SharedPrefUtils.getCURRENT_PLAYE_ITEM(context);
        if (item != null) {
            long position = SharedPrefUtils.getCURRENT_PLAYER_ITEM_POS(context);
            setSource(item);
            player.prepare();
            AlertDialogs.showToast(context, item.getTitle());
            if (item.getType() == MediaType.VIDEO || item.getType() == MediaType.AUDIO) {
                // seekTo without an index seeks within the current item, which setSource has just
                // moved to the appended item.
                player.seekTo(position);
            }
        } else {
            player.prepare();
        }
        player.pause();
    }

    /**
     * Works like preparePlayer but never calls prepare and seeks for every item type. The item
     * loads only if the player was already prepared or is prepared later. Nothing happens when no
     * item is saved.
     */
    public void restorePlayerState() {

        GoldenItem item = SharedPrefUtils.getCURRENT_PLAYE_ITEM(context);
        if (item != null) {
            long position = SharedPrefUtils.getCURRENT_PLAYER_ITEM_POS(context);
            setSource(item);
            player.seekTo(position);
            AlertDialogs.showToast(context, item.getTitle());
            player.pause();
        }
    }


    /**
     * When the byte target is reached first, loading still continues until the minimum buffer
     * duration is filled.
     */
    private DefaultLoadControl getDefaultLoadControl() {
        return new DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Saves the current item and position, then detaches the notification and releases the player
     * and the session. Afterwards player and notificationManager are null: isPlaying,
     * playPausePlayer, play, pause and stop do nothing, while the other calls expect a live
     * player. An untagged current item makes getCurentItem return null, and that null is what gets
     * saved.
     */
    public void releasePlayer() {
        if (player != null) {
            // For example, an IPTV channel at 95000 ms is saved with position 0.
            curentPos = player.getCurrentPosition();
            GoldenItem item = getCurentItem();
            if (item != null && item.getType() == MediaType.IPTVCHANNEL) {
                curentPos = 0;
            }
            SharedPrefUtils.saveCurrentPlayerItem(context, item, curentPos);
            // The notification is detached before the player is released, so it stops observing a
            // player that is about to go away.
            notificationManager.setPlayer(null);
            notificationManager = null;
            player.release();
            player = null;
            mediaSession.releaseMediaSession();
            log("releasePlayer curentPos = " + curentPos);
        }
    }


    /**
     * Replaces the queue, loops it and starts playing immediately.
     */
    public void playSource(List<GoldenItem> items, int pos) {
        setSource(items, pos);
        player.play();
    }

    /**
     * Null is ignored. URLs that Network.isYoutubeURL accepts go to GoldenUtils.playWith and never
     * reach the queue; any other item is appended and played from its default position.
     */
    public void playSource(GoldenItem item) {
        if (item == null) return;
        if (Network.isYoutubeURL(item.getUrl())) {
            GoldenUtils.playWith(context, item.getUrl());
        }else {
            setSource(item);
            player.play();
        }
    }

    /**
     * Replaces the whole queue with a progressive source read from the download cache at the
     * request URI. The source has no GoldenItem tag, so getCurentItem returns null for it. It does
     * not call prepare, so it loads only on a player that is already prepared.
     */
    public void playDownload(@NonNull Download download) {
        // Create a factory for reading the data from the download cache.
        DataSource.Factory dataSourceFactory = DownloadUtil.getCacheDataSourceFactory(context);
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        MediaItem.Builder builder = new MediaItem.Builder().setUri(download.request.uri);
        //  configure the media item
        ProgressiveMediaSource mediaSource = sourceFactory.createMediaSource(builder.build());
        player.setMediaSource(mediaSource);
        player.play();

    }

    /*
     Adds the item at the end of the player's list and moves to it.
     */
    public void setSource(GoldenItem item) {
        setSource(item, true);
    }

    /*
     resetPosition is only used when adding the item fails and the player's items are replaced by it:
     if it's true the position is reset, if not the player position is kept.
     */
    public void setSource(GoldenItem item, boolean resetPosition) {
        if (item == null) return;
        // Items with an empty or null URL are dropped silently.
        if (!TextUtils.isEmpty(item.getUrl())) {
            try {
                // Appending at getMediaItemCount puts the item last: with three items queued it
                // lands at index 3, the count becomes 4, and the seek targets index 3.
                player.addMediaItem(player.getMediaItemCount(), mediaItemFromGoldenITM(item));
                //  Reset position to default
                player.seekToDefaultPosition(player.getMediaItemCount() - 1);
            } catch (Exception e) {
                // If appending throws, the queue is replaced by this single item.
                player.setMediaItem(mediaItemFromGoldenITM(item), resetPosition);
                e.printStackTrace();
            }
        }
    }

    /*
     Replaces the player's items by the given list, starting at startIndex, and repeats the whole list.
     */
    public void setSource(List<GoldenItem> items, int startIndex) {
        // Items are converted in list order, so startIndex points at the same entry in both lists.
        List<MediaItem> mediaItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            mediaItems.add(mediaItemFromGoldenITM(items.get(i)));
        }
        // C.TIME_UNSET starts the chosen item from its default position.
        player.setMediaItems(mediaItems, startIndex, C.TIME_UNSET);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    /**
     * Appends to the end without moving playback or changing the repeat mode.
     */
    public void addSource(GoldenItem item) {
        if (item == null) return;
        player.addMediaItem(mediaItemFromGoldenITM(item));
    }

    /**
     * Inserts at the given queue index; playback stays on the current item.
     */
    public void addSource(GoldenItem item, int position) {
        if (item == null) return;
        player.addMediaItem(position, mediaItemFromGoldenITM(item));
    }

    private MediaItem mediaItemFromGoldenITM(GoldenItem item) {
        return PlayerUtil.mediaItemFromGoldenITM(item);
    }


    private void playItemInPos(int pos) {
        player.seekToDefaultPosition(pos);
        player.play();
    }


    /**
     * Sets REPEAT_MODE_ONE after playSource returns, even when a YouTube link was handed off and
     * the queue was left as it was.
     */
    public void playSingleSource(String link) {
        playSource(link);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    /*
        Replace the old player MediaItem with new MediaItem (Item)
     */

    private void playSource(String link) {

        if (Network.isYoutubeURL(link)) {
            GoldenUtils.playWith(context, link);
            return;
        }
        // set the media item to be played
        MediaItem mediaItem = MediaItem.fromUri(link);
        // setMediaItem clears the queue. MediaItem.fromUri carries no GoldenItem tag, so
        // getCurentItem returns null while this link plays and its playback errors post no event.
        player.setMediaItem(mediaItem);
        player.play();
    }

    /**
     * Wraps each video as a GoldenItem and plays the list from videoPosition, with the whole list
     * looping.
     */
    public void playVideoList(List<videoContent> videocontents, String category, int videoPosition) {
        List<GoldenItem> items = new ArrayList<>();
        for (videoContent video : videocontents) items.add(new GoldenItem(video));
        playSource(items, videoPosition);
    }

    /**
     * Builds the queue like playVideoList but only sets it; playback starts on a later play call,
     * or at once if the player was already set to play.
     */
    public void playAudioList(List<audioContent> audioContents, int position) {
        List<GoldenItem> items = new ArrayList<>();
        for (int i = 0; i < audioContents.size(); i++) {
            items.add(new GoldenItem(audioContents.get(i)));
        }
        setSource(items, position);
    }

    /**
     * Repeat is turned off before the item is appended, so a single local track stops at its end;
     * the MIME type is looked up from the file URI and stored on the item.
     */
    public void playAudio(@NonNull audioContent audio) {
        GoldenItem item = new GoldenItem(audio);
        item.setMimeType(GoldenUtils.getLocalMimeType(context, Uri.parse(audio.getAssetFileStringUri())));
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        playSource(item);
    }

    /**
     * The channel is appended and played, then loops on its own.
     */
    public void playIPTVChannel(@NonNull IptvChannel channel) {
        playSource(new GoldenItem(channel));
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    public void playLink(@NonNull Link link) {
        playSource(new GoldenItem(link));
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    /**
     * Works like playAudio, except that repeat is turned off after playback has started.
     */
    public void playVideo(@NonNull videoContent video) {
        GoldenItem item = new GoldenItem(video);
        item.setMimeType(GoldenUtils.getLocalMimeType(context, Uri.parse(video.getAssetFileStringUri())));
        playSource(item);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
    }

    /**
     * Seeks relative to the current position; a negative offset moves backwards.
     */
    public void fastforward(int offsetMs) {
        player.seekTo(player.getCurrentPosition() + offsetMs);
    }

    public void rewind(int offsetMs) {
        player.seekTo(player.getCurrentPosition() + offsetMs);
    }


    /**
     * Reads back the GoldenItem that mediaItemFromGoldenITM stored as the tag. Items built from a
     * bare URI or from a download have no tag and give null. The cast assumes that any tag is a
     * GoldenItem.
     */
    public GoldenItem getCurentItem() {
        // Current Item Means the item we are playing currently
        MediaItem mediaitem;
        if ((mediaitem = player.getCurrentMediaItem()) != null && mediaitem.localConfiguration.tag != null)
            return (GoldenItem) mediaitem.localConfiguration.tag;

        return null;
    }

    /**
     * Pauses first, then empties the queue.
     */
    public void clearPlayList() {
        if (player.isPlaying()) player.pause();
        player.clearMediaItems();

    }

    /**
     * The first error re-prepares and the second gives up. The count resets on giving up and when
     * playback is ready again, so each item gets its retry.
     */
    private final int MAX_RETRY = 2;
    private int current_retry = 0;

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        if (++current_retry < MAX_RETRY) {
            // Preparing again retries the failed item from where it stopped.
            player.prepare();
            Log.e("onPlayerError", "Retry nb = " + current_retry);
        } else {
            Log.e("onPlayerError", "MAX Retry atteind nb = " + current_retry);
            current_retry = 0;

            // The event is posted before the queue is cleared, while getCurentItem can still find
            // the failing item. The final prepare takes the player out of the error state, so
            // later sources load.
            sendMessageError();
            clearPlayList();
            player.prepare();
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Reaching READY clears the count, so an earlier single failure does not count against the
        // next error.
        if (playbackState == Player.STATE_READY) current_retry = 0;
    }

    @Override
    public void onAudioSessionIdChanged(int sessionId) {
        audioSessionId = sessionId;
    }

    /**
     * For an IPTV item titled News the message is "Can not play News.The link is not playable".
     * Nothing is posted when the current item has no GoldenItem tag.
     */
    private void sendMessageError() {
        GoldenItem item = getCurentItem();
        if (item != null) {
            String message = "Can not play " + item.getTitle() + ".";

            if (item.getType() == MediaType.AUDIO || item.getType() == MediaType.VIDEO) {
                message += "The media is not playable";
            } else {
                message += "The link is not playable";
            }
            EventBus.getDefault().post(new PlayerErrorEvent(item, message));
        }
    }

    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    /**
     * Ignored after releasePlayer.
     */
    public void playPausePlayer(boolean play) {
        if (player == null) return;
        if (play) {
            player.play();
        } else {
            player.pause();
        }
    }

    public void play() {
        if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * Unlike play and pause, this method and setVolume need a player that has not been released.
     */
    public float getVolume() {
        return player.getVolume();
    }

    public void setVolume(float volume) {
        // the volume must be a float between 0 and 1.0
        player.setVolume(volume);
    }
}
