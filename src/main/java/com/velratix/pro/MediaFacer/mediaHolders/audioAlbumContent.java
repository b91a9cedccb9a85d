/*
 * Groups the audio rows of one album under its name and art uri; the song list starts empty and
 * getAudioContents returns it as is, so callers fill it by adding to it, and getNumberOfSongs
 * counts it.
 */
package com.velratix.pro.MediaFacer.mediaHolders;

import java.util.ArrayList;

/** The audio rows that share one album id. */
public class audioAlbumContent {

    private String albumName;
    private String albumArtUri;
    private ArrayList<audioContent> audioContents = new ArrayList<>();

    public audioAlbumContent(String albumName, String albumArtUri) {
        this.albumName = albumName;
        this.albumArtUri = albumArtUri;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumArtUri() {
        return albumArtUri;
    }

    public ArrayList<audioContent> getAudioContents() {
        return audioContents;
    }

    public int getNumberOfSongs() {
        return audioContents.size();
    }
}
