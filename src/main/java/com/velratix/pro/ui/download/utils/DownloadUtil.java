/*
 * Creates, on first request, one database provider, one cache, one download manager and one
 * cache-reading data source factory, and hands out the same ones afterwards. Each getter is static
 * synchronized on the class, so concurrent first calls can't build two; getDownloadCache and
 * getDownloadManager call getDatabaseProvider under the same lock, and the manager and the
 * player's factory share the one cache.
 */
package com.velratix.pro.ui.download.utils;

import android.content.Context;

import com.velratix.pro.player.PlayerUtil;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * The app's one download cache, its download manager, and the data source the player reads
 * through: downloaded bytes come from the cache, the rest from the source, and playback writes
 * nothing to the cache.
 */
public class DownloadUtil {

    private static StandaloneDatabaseProvider databaseProvider;
    private static Cache downloadCache;
    private static DownloadManager downloadManager;
    private static DataSource.Factory cacheDataSourceFactory;

    public static synchronized DataSource.Factory getCacheDataSourceFactory(Context context) {
        if (cacheDataSourceFactory == null) {
            // The upstream factory serves the bytes the cache lacks, so a partly downloaded item
            // still plays.
            cacheDataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(context))
                    .setUpstreamDataSourceFactory(PlayerUtil.getDefaultDataSourceFactory(context.getApplicationContext()))
                    .setCacheWriteDataSinkFactory(null);
        }
        return cacheDataSourceFactory;
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            Context appContext = context.getApplicationContext();
            // Built from the application context so it outlives the caller; its downloaders fetch
            // over the HTTP factory with a pool of two threads.
            downloadManager = new DownloadManager(appContext, getDatabaseProvider(appContext), getDownloadCache(appContext),
                    PlayerUtil.buildHttpDataSourceFactory(appContext), Executors.newFixedThreadPool(2));
        }
        return downloadManager;
    }

    /**
     * The download's media item, its tag the GoldenItem stored as the request's data.
     */
    public static MediaItem getMediaItemFromDownload(Download download) {
        // The data is decoded as ISO-8859-1, the charset DownloadHelper.sendDownload encodes it
        // with, so the same JSON text comes back.
        return download.request.toMediaItem().buildUpon()
                .setTag(GoldenUtils.getGoldenItemFromString(new String(download.request.data, StandardCharsets.ISO_8859_1)))
                .build();
    }

    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir gives null when shared storage is unavailable; the internal
            // files dir is used then.
            if (dir == null) dir = context.getFilesDir();
            // SimpleCache allows one instance per directory, which the null check keeps;
            // NoOpCacheEvictor never deletes, so downloads stay until removed.
            downloadCache = new SimpleCache(new File(dir, "downloads"), new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    private static synchronized StandaloneDatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }
}
