/*
 * Holds one video row as VideoGet.query reads it; only the constructor sets the values, and the
 * getters return them unchanged.
 */
package com.velratix.pro.MediaFacer.mediaHolders;

/**
 * One video row of the MediaStore. Dates are in seconds, duration in milliseconds, size in bytes.
 */
public class videoContent {

    private long videoId;
    private String videoName;
    private String path;
    private String artist;
    private String album;
    /**
     * Built by VideoGet as the queried table uri with the row id appended, a content uri rather
     * than the file path held in path.
     */
    private String assetFileStringUri;
    private long videoSize;
    /**
     * Milliseconds; 3725000 is shown as "1:02:05" by mediaDataCalculator.convertDuration.
     */
    private long videoDuration;
    private long date_added;
    private long date_modified;

    /**
     * Arguments follow the query's column order except the uri, which sits between album and size;
     * two Strings or two longs swapped still compile.
     */
    public videoContent(long videoId, String videoName, String path, String artist, String album,
                        String assetFileStringUri, long videoSize, long videoDuration,
                        long date_added, long date_modified) {
        this.videoId = videoId;
        this.videoName = videoName;
        this.path = path;
        this.artist = artist;
        this.album = album;
        this.assetFileStringUri = assetFileStringUri;
        this.videoSize = videoSize;
        this.videoDuration = videoDuration;
        this.date_added = date_added;
        this.date_modified = date_modified;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getPath() {
        return path;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getAssetFileStringUri() {
        return assetFileStringUri;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getDate_added() {
        return date_added;
    }

    public long getDate_modified() {
        return date_modified;
    }
}
