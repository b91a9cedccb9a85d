package com.velratix.pro.busEvent;

import com.google.android.exoplayer2.offline.Download;

/**
 * Asks the player to play a downloaded item.
 */
public class PlayDownloadEvent {

    private Download download;

    public PlayDownloadEvent(Download download) {
        this.download = download;
    }

    public Download getDownload() {
        return download;
    }
}
