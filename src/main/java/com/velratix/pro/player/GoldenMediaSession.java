/*
 * Owns a MediaSessionCompat and links it to an ExoPlayer through MediaSessionConnector, so system
 * media controls can see and drive playback. The session is made active at construction, setPlayer
 * attaches the player, and releaseMediaSession detaches it and frees the session. Queue entries
 * are described from each MediaItem's GoldenItem tag.
 */
package com.velratix.pro.player;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;

public class GoldenMediaSession {
    private static final String MEDIA_SESSION_TAG = "GoldenMediaSession";
    private MediaSessionCompat mediaSessionCompat;
    private MediaSessionConnector mediaSessionConnector;
    public GoldenMediaSession(Context context) {
        mediaSessionCompat = new MediaSessionCompat(context, MEDIA_SESSION_TAG);
        mediaSessionCompat.setActive(true);
        mediaSessionConnector = new MediaSessionConnector(mediaSessionCompat);
        // TimelineQueueNavigator asks for one description per timeline window, and
        // createMediaDescription builds it.
        mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSessionCompat) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                return createMediaDescription(player, windowIndex);
            }
        });
    }

    private MediaDescriptionCompat createMediaDescription(Player player, int windowIndex) {
        MediaDescriptionCompat.Builder descriptionCompat = new MediaDescriptionCompat.Builder();
        MediaItem mediaItem = player.getMediaItemAt(windowIndex);
        if (mediaItem != null && mediaItem.localConfiguration.tag != null) {
            GoldenItem goldenItem = (GoldenItem) mediaItem.localConfiguration.tag;
            descriptionCompat.setTitle(goldenItem.getTitle());
            descriptionCompat.setDescription(goldenItem.getDescription());
            // Uri.parse throws on a null string, so the catch keeps the title and description
            // already set; if the icon parse fails, the media URI is skipped as well.
            try {
                descriptionCompat.setIconUri(Uri.parse(goldenItem.getBitmapURL()));
                descriptionCompat.setMediaUri(Uri.parse(goldenItem.getUrl()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Items without a GoldenItem tag are listed as "Now Playing" with an empty
            // description.
            descriptionCompat.setTitle("Now Playing");
            descriptionCompat.setDescription("");
        }
        return descriptionCompat.build();
    }

    public void setPlayer(Player player) {
        mediaSessionConnector.setPlayer(player);
    }

    public void releaseMediaSession() {
        // The player is detached before the session is deactivated and released, so the connector
        // stops pushing state to a session that is about to go.
        mediaSessionConnector.setPlayer(null);
        mediaSessionCompat.setActive(false);
        mediaSessionCompat.release();
    }

    public MediaSessionCompat.Token getSessionToken() {
        return mediaSessionCompat.getSessionToken();
    }

}
