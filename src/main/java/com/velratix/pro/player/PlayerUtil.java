/*
 * Static helpers that build ExoPlayer media items, data source factories and media sources.
 * GoldenPlayer uses mediaItemFromGoldenITM and createMediaSourceFactory: each item carries its
 * GoldenItem as the tag, and the player's default source factory picks the stream type per item.
 * The build methods construct a source directly, over HTTP, over the local default data source, or
 * through the download cache from DownloadUtil. buildMediaSource and buildMediaSourceWithCach
 * choose among them by the extension of the URI's last path segment.
 */
package com.velratix.pro.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velratix.pro.ui.download.utils.DownloadUtil;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class PlayerUtil {

    /**
     * The id is concatenated into a string, so an id of 42 becomes the media id "42". The item
     * itself is the tag that GoldenPlayer.getCurentItem casts back, and its title becomes the
     * metadata title. No MIME type is set, so the source factory infers the type from the URI.
     */
    public static MediaItem mediaItemFromGoldenITM(GoldenItem item) {
        return new MediaItem.Builder()
                .setUri(item.getUrl())
                .setMediaId(item.getId() + "")
                .setTag(item)
                .setMediaMetadata(new MediaMetadata.Builder()
                        .setTitle(item.getTitle())
                        .build())
                .build();
    }

    /**
     * Util.getUserAgent combines the given application name, here the package name, with the
     * Android release and the ExoPlayer library version.
     */
    public static String getUserAgent(Context context) {
        return Util.getUserAgent(context, context.getPackageName());
    }

    // Static Methods

    @NonNull
    public static MediaSource buildDash(@NonNull Context context, @NonNull Uri uri) {

        // One HTTP factory serves both the manifest and the segments, sent with the package-based
        // user agent.
        DataSource.Factory manifestDataSourceFactory = getDefaultHttpDataSourceFactory(context);
        DefaultDashChunkSource.Factory chunkSourceFactory =
                new DefaultDashChunkSource.Factory(manifestDataSourceFactory);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        return new DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
                .createMediaSource(mediaItem);
    }

    @NonNull
    public static MediaSource buildDashWithCache(@NonNull Context context, @NonNull Uri uri) {
        // Both segments and manifest are read through the factory from
        // DownloadUtil.getCacheDataSourceFactory.
        DefaultDashChunkSource.Factory chunkSourceFactory =
                new DefaultDashChunkSource.Factory(DownloadUtil.getCacheDataSourceFactory(context));
        MediaItem mediaItem = MediaItem.fromUri(uri);
        return new DashMediaSource.Factory(chunkSourceFactory, DownloadUtil.getCacheDataSourceFactory(context))
                .createMediaSource(mediaItem);
    }

    @NonNull
    public static DataSource.Factory getDefaultHttpDataSourceFactory(@NonNull Context context) {
        // A plain HTTP factory with default redirect and timeout settings; only the user agent
        // changes.
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(getUserAgent(context));
    }

    @NonNull
    public static MediaSource buildSS(@NonNull Context context, @NonNull Uri uri) {
        // The manifest and the chunks each get their own HTTP factory, built the same way.
        DataSource.Factory manifestDataSourceFactory = getDefaultHttpDataSourceFactory(context);
        DefaultSsChunkSource.Factory chunkSourceFactory =
                new DefaultSsChunkSource.Factory(
                        getDefaultHttpDataSourceFactory(context));
        MediaItem mediaItem = MediaItem.fromUri(uri);
        return new SsMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory)
                .createMediaSource(mediaItem);
    }

    @NonNull
    public static MediaSource buildSShWithCache(@NonNull Context context, @NonNull Uri uri) {
        DefaultSsChunkSource.Factory chunkSourceFactory =
                new DefaultSsChunkSource.Factory(
                        getDefaultHttpDataSourceFactory(context));
        MediaItem mediaItem = MediaItem.fromUri(uri);
        return new SsMediaSource.Factory(chunkSourceFactory, DownloadUtil.getCacheDataSourceFactory(context))
                .createMediaSource(mediaItem);
    }

    @NonNull
    public static MediaSource buildHLS(@NonNull Context context, @NonNull Uri uri) {
        // Playlists and segments load over HTTP, with the default HLS extractor factory set
        // explicitly.
        return new HlsMediaSource.Factory(getDefaultHttpDataSourceFactory(context))
                .setExtractorFactory(new DefaultHlsExtractorFactory())
                .createMediaSource(MediaItem.fromUri(uri));
    }

    // Progressive media sources
    @NonNull
    public static MediaSource buildProgressiveMedia(@NonNull Context context, @NonNull Uri uri) {
        // Uses the default data source, which reads files, content URIs and assets as well as
        // HTTP, together with the extractors that carry the MP4 edit-list flag; the explicit
        // default error policy keeps the library's standard retry behaviour.
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(
                buildDataSourceFactory(context), createExtractorsFactory());
        sourceFactory.setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy());
        return sourceFactory.createMediaSource(MediaItem.fromUri(uri));
    }

    @NonNull
    public static ProgressiveMediaSource buildProgressiveMediaWithCache(@NonNull Context context, @NonNull Uri uri) {

        // Reads through the download cache with default extractors, so the MP4 edit-list flag is
        // not applied here.
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(
                DownloadUtil.getCacheDataSourceFactory(context));

        MediaItem mediaItem = MediaItem.fromUri(uri);
        return sourceFactory.createMediaSource(mediaItem);
    }

    @NonNull
    public static MediaSourceFactory createMediaSourceFactory(@NonNull Context context) {
        // The player uses this factory for items set as MediaItems. It recognises DASH, HLS,
        // SmoothStreaming and progressive items by itself, and progressive ones use the extractors
        // below.
        return new DefaultMediaSourceFactory(getDefaultDataSourceFactory(context), createExtractorsFactory());
    }

    // Creates extractor factory to be used for progressive media sources
    @NonNull
    public static ExtractorsFactory createExtractorsFactory() {
        // MP4 files are read ignoring their edit lists
        return new DefaultExtractorsFactory().setMp4ExtractorFlags(Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS);
    }

    // Creates an instance of a datasourcefactory for streaming operations
    @NonNull
    public static DataSource.Factory buildDataSourceFactory(@NonNull Context context) {
        // Returns the same factory as getDefaultDataSourceFactory, with no separate configuration.
        return getDefaultDataSourceFactory(context);
    }

    // Creates an instance of a DefaultDataSourceFactory to be used for streaming operations
    @NonNull
    public static DefaultDataSource.Factory getDefaultDataSourceFactory(@NonNull Context context) {
        // DefaultDataSource.Factory chooses file, asset, content or HTTP reading from each URI's
        // scheme; its HTTP part uses library defaults, not the user agent from getUserAgent.
        return new DefaultDataSource.Factory(context);
    }

    @NonNull
    public static HttpDataSource.Factory buildHttpDataSourceFactory(@NonNull Context context) {
        // Allows redirects that switch between http and https, which the library refuses by
        // default; both timeouts are set to the library defaults, so they match an unconfigured
        // factory.
        return new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setUserAgent(getUserAgent(context))
                .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
                .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS);
    }

    /**
     * Builds a progressive media source that reads through the download cache
     *
     * @param uri of the file for play
     * @return the progressive media source for the uri
     */
    @NonNull
    public static MediaSource buildCacheMediaSource(@NonNull Context context, @NonNull Uri uri) {
        // Same construction as buildProgressiveMediaWithCache, returned as a MediaSource.
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(
                DownloadUtil.getCacheDataSourceFactory(context));
        MediaItem mediaItem = MediaItem.fromUri(uri);
        return sourceFactory.createMediaSource(mediaItem);
    }

    /**
     * limited number of media source types supported but it will do
     *
     * @param uri of the file for play
     * @return the type based on extension as specified by the supported media types
     */
    @NonNull
    public static MediaSource buildMediaSource(@NonNull Context context, @NonNull Uri uri) {

        // inferContentType looks only at the last path segment, so a query string is ignored:
        // .../live.m3u8?token=1 has the segment live.m3u8 and yields TYPE_HLS, while .../movie.mp4
        // yields TYPE_OTHER and goes progressive.
        @C.ContentType int type = Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                return buildDash(context, uri);

            case C.TYPE_SS:
                return buildSS(context, uri);

            case C.TYPE_HLS:
                return buildHLS(context, uri);

            case C.TYPE_OTHER:
                return buildProgressiveMedia(context, uri);

            // Any type not listed is also built as progressive, and a log line is written first.
            default: {
                Log.e("default switch", "builExtratorMediaSourcee");
                return buildProgressiveMedia(context, uri);
            }
        }
    }

    @NonNull
    public static MediaSource buildMediaSourceWithCach(@NonNull Context context, @NonNull Uri uri) {

        // Makes the same choice as buildMediaSource, but DASH, SmoothStreaming and progressive use
        // the cache builders while HLS uses buildHLS.
        @C.ContentType int type = Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                return buildDashWithCache(context, uri);

            case C.TYPE_SS:
                return buildSShWithCache(context, uri);

            case C.TYPE_HLS:
                return buildHLS(context, uri);

            case C.TYPE_OTHER:
                return buildProgressiveMediaWithCache(context, uri);

            default: {
                Log.e("default switch", "builExtratorMediaSourcee");
                return buildProgressiveMediaWithCache(context, uri);
            }
        }
    }
}
