package com.velratix.pro.ui.download.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.utils.GoldenUtils;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends download commands to GoldenDownloadService. A download's id is its item's URL; the item
 * itself travels as JSON in the request's data.
 */
public class DownloadHelper {

    /**
     * The data is read back as ISO-8859-1 (PlayerFragment), so characters beyond it go in as JSON
     * escapes.
     */
    public static void sendDownload(Context context, GoldenItem goldenItem) {
        StringBuilder json = new StringBuilder();
        for (char c : GoldenUtils.getStringFromGoldenItem(goldenItem).toCharArray()) {
            json.append(c > 0xFF ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        DownloadRequest request = new DownloadRequest.Builder(goldenItem.getUrl(), Uri.parse(goldenItem.getUrl()))
                .setData(json.toString().getBytes(StandardCharsets.ISO_8859_1))
                .build();
        DownloadService.sendAddDownload(context, GoldenDownloadService.class, request, false);
    }

    /**
     * Stops the download, keeping what it has fetched.
     */
    public static void sendPauseDownload(Context context, String downloadId) {
        DownloadService.sendSetStopReason(context, GoldenDownloadService.class, downloadId, GoldenDownloadService.STOP_REASON_PAUSED, false);
    }

    public static void sendResumeDownload(Context context, String downloadId) {
        DownloadService.sendSetStopReason(context, GoldenDownloadService.class, downloadId, Download.STOP_REASON_NONE, false);
    }

    public static void sendRemoveDownload(Context context, String downloadId) {
        DownloadService.sendRemoveDownload(context, GoldenDownloadService.class, downloadId, false);
    }

    /**
     * Reads the download's stored state; null when there is none. Reads the database: call it off
     * the main thread.
     */
    public static Download getDownload(Context context, String downloadId) {
        try {
            return DownloadUtil.getDownloadManager(context).getDownloadIndex().getDownload(downloadId);
        } catch (IOException e) {
            Log.e("DownloadHelper", "getDownload " + downloadId, e);
            return null;
        }
    }

    /**
     * Every stored download; empty when the index can't be read. Reads the database: call it off
     * the main thread.
     */
    public static List<Download> getDownloads(Context context) {
        List<Download> downloads = new ArrayList<>();
        try (DownloadCursor cursor = DownloadUtil.getDownloadManager(context).getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) downloads.add(cursor.getDownload());
        } catch (IOException e) {
            Log.e("DownloadHelper", "getDownloads", e);
        }
        return downloads;
    }
}
