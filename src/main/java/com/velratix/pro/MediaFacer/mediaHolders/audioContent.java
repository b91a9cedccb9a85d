/*
 * Holds one audio row's values; only the constructor sets them, and the getters hand them back
 * unchanged.
 */
package com.velratix.pro.MediaFacer.mediaHolders;

/**
 * One audio row of the MediaStore. Dates are in seconds, duration in milliseconds, size in bytes;
 * art_uri is the album art uri of its album.
 */
public class audioContent {

    private long musicID;
    private String name;
    private String title;
    private String artist;
    private String album;
    private String art_uri;
    private String filePath;
    private String assetFileStringUri;
    /**
     * Bytes; mediaDataCalculator.convertBytes shows 1536 as "1.5 KB".
     */
    private long musicSize;
    /**
     * Milliseconds; 185000 is shown as "3:05" by mediaDataCalculator.convertDuration.
     */
    private long duration;
    private long date_added;
    private long date_modified;

    /**
     * The twelve arguments are mostly Strings and longs side by side, so a swap such as title for
     * name or size for duration still compiles; callers must keep this order: id, name, title,
     * artist, album, art uri, path, asset uri, size, duration, added, modified.
     */
    public audioContent(long musicID, String name, String title, String artist, String album, String art_uri,
                        String filePath, String assetFileStringUri, long musicSize, long duration,
                        long date_added, long date_modified) {
        this.musicID = musicID;
        this.name = name;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.art_uri = art_uri;
        this.filePath = filePath;
        this.assetFileStringUri = assetFileStringUri;
        this.musicSize = musicSize;
        this.duration = duration;
        this.date_added = date_added;
        this.date_modified = date_modified;
    }

    public long getMusicID() {
        return musicID;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getArt_uri() {
        return art_uri;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAssetFileStringUri() {
        return assetFileStringUri;
    }

    public long getMusicSize() {
        return musicSize;
    }

    public long getDuration() {
        return duration;
    }

    public long getDate_added() {
        return date_added;
    }

    public long getDate_modified() {
        return date_modified;
    }
}
