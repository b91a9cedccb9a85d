/*
 * Checks that PlayerUtil chooses the same media source class for a URL along three paths:
 * buildMediaSource, buildMediaSourceWithCach, and the factory the player uses on a MediaItem made
 * from a GoldenItem. The urls and types arrays are parallel, so entry i of one must match entry i
 * of the other. The last URL has no extension in its last segment and must fall to progressive,
 * like the .mp4.
 */
package com.velratix.pro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.velratix.pro.ui.link.bean.Link;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media source each kind of stream gets, by the extension of its URL's last segment: DASH
 * (.mpd), Smooth Streaming (.ism), HLS (.m3u8), anything else progressive.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerUtilTest {

    @Test
    public void streamsGetTheirMediaSourceByExtension() {
        Context context = RuntimeEnvironment.getApplication();
        // Adding a URL means adding its expected class at the same index in types, or every later
        // pair shifts.
        String[] urls = {"http://localhost:57000/live/a.mpd", "http://localhost:57000/live/a.ism", "http://localhost:57000/live/a.m3u8",
                "http://localhost:57000/movie/a.mp4", "http://localhost:57000/live/1234"};
        Class<?>[] types = {DashMediaSource.class, SsMediaSource.class, HlsMediaSource.class, ProgressiveMediaSource.class, ProgressiveMediaSource.class};
        MediaSourceFactory playerFactory = PlayerUtil.createMediaSourceFactory(context);
        for (int i = 0; i < urls.length; i++) {
            Uri uri = Uri.parse(urls[i]);
            // Classes are compared by identity with the URL as the message, so a failure names the
            // URL that got the wrong source.
            assertSame(urls[i], types[i], PlayerUtil.buildMediaSource(context, uri).getClass());
            assertSame(urls[i], types[i], PlayerUtil.buildMediaSourceWithCach(context, uri).getClass());
            // the player's own factory, on the item a link becomes, keeps its GoldenItem as tag
            Link link = new Link();
            // The Link carries its URL in its description; the tag check below shows that
            // GoldenItem(link) takes its URL from there.
            link.setDescription(urls[i]);
            MediaSource source = playerFactory.createMediaSource(PlayerUtil.mediaItemFromGoldenITM(new GoldenItem(link)));
            assertSame(urls[i], types[i], source.getClass());
            // The GoldenItem survives as the tag of the source's MediaItem, which is how
            // TestApp.playing maps what plays back to an item.
            assertEquals(urls[i], ((GoldenItem) source.getMediaItem().localConfiguration.tag).getUrl());
        }
    }
}
