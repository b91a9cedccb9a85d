package com.velratix.pro.ui.download.utils;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import com.velratix.pro.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.List;

/**
 * Runs the downloads of DownloadUtil's manager in the foreground, with a progress notification.
 * The notification is built here: ExoPlayer's DownloadNotificationHelper needs a newer androidx
 * core than the app's.
 */
public class GoldenDownloadService extends DownloadService {

    static final int STOP_REASON_PAUSED = 1;
    private static final String CHANNEL_ID = "download_channel";
    private static final int NOTIFICATION_ID = 5;

    public GoldenDownloadService() {
        super(NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID, R.string.downloading, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return DownloadUtil.getDownloadManager(this);
    }

    /**
     * None: downloads waiting for the network go on when the app next runs.
     */
    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    /**
     * Shows the progress of the first running download; a live stream's (unknown size) spins.
     */
    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_file_download_24dp)
                .setContentTitle(getString(R.string.downloading))
                .setOngoing(true)
                .setShowWhen(false);
        for (Download download : downloads) {
            if (download.state == Download.STATE_DOWNLOADING) {
                float percent = download.getPercentDownloaded();
                builder.setProgress(100, (int) percent, percent == C.PERCENTAGE_UNSET);
                break;
            }
        }
        return builder.build();
    }
}
