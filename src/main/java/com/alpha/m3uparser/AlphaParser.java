package com.alpha.m3uparser;

import com.quavetra.m3u8parser.exception.PlaylistParseException;
import com.quavetra.m3u8parser.parser.M3U8Parser;
import com.quavetra.m3u8parser.scanner.M3U8ItemScanner;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.Map;
import java.util.SortedSet;

import w3ma.m3u8parser.data.Track;

/**
 * Reads an M3U playlist, from a URL or a local file, into its tracks by group title.
 */
public class AlphaParser {

    /**
     * @param series keep only series entries (URLs with /series/), each group prefixed "serie: "
     */
    public static Map<String, SortedSet<Track>> getPlaylist(String url, boolean series) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        try (InputStream inputStream = connection.getInputStream()) {
            return parse(inputStream, url, series);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * @param parseUrl what a track without a media URL points at
     */
    public static Map<String, SortedSet<Track>> getPlaylist(FileInputStream inputStream, String parseUrl, boolean series) throws IOException {
        try (InputStream in = inputStream) {
            return parse(in, parseUrl, series);
        }
    }

    private static Map<String, SortedSet<Track>> parse(InputStream inputStream, String parseUrl, boolean series) throws IOException {
        try {
            return new M3U8Parser(inputStream, M3U8ItemScanner.Encoding.UTF_8).parse(parseUrl, series).getTrackSetMap();
        } catch (ParseException | PlaylistParseException e) {
            throw new IOException("Not a playlist: " + parseUrl, e);
        }
    }
}
