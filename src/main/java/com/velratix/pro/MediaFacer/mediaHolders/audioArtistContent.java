/*
 * Holds an artist's name and the album groups passed in; getNumOfSongs adds up each album's song
 * count on every call, so albums of 3 and 2 songs give 5, and no albums give 0.
 */
package com.velratix.pro.MediaFacer.mediaHolders;

import java.util.ArrayList;

/** The audio rows that share one artist id, grouped by album. */
public class audioArtistContent {

    private String artistName;
    private ArrayList<audioAlbumContent> albums;

    public audioArtistContent(String artistName, ArrayList<audioAlbumContent> albums) {
        this.artistName = artistName;
        this.albums = albums;
    }

    public String getArtistName() {
        return artistName;
    }

    public ArrayList<audioAlbumContent> getAlbums() {
        return albums;
    }

    public int getNumOfSongs() {
        int songs = 0;
        for (audioAlbumContent album : albums) {
            songs += album.getNumberOfSongs();
        }
        return songs;
    }
}
