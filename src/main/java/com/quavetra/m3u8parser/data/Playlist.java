package com.quavetra.m3u8parser.data;

import java.util.Map;
import java.util.SortedSet;

import w3ma.m3u8parser.data.Track;

/**
 * Classe que representa as playlists parseadas de um arquivo M3U8.
 *
 */
public class Playlist {

    /**
     * Map de key<String> chave/identificacao da lista de tracks, e os valores da mesma lista de tracks
     */
    private Map<String, SortedSet<Track>> trackSetMap;

    public Map<String, SortedSet<Track>> getTrackSetMap() {
        return trackSetMap;
    }

    /**
     * The map is stored by reference, not copied. The parser fills it keyed by group title, in key
     * order.
     */
    public void setTrackSetMap(Map<String, SortedSet<Track>> trackSetMap) {
        this.trackSetMap = trackSetMap;
    }
}
