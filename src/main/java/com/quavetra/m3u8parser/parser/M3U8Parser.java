/*
 * Reads an M3U/M3U8 stream item by item, turns each item into a track holding parsed EXTINF data
 * and a media URL, and groups the tracks by group title into a sorted map that a Playlist wraps.
 * Series mode keeps only "/series/" URLs and prefixes their groups. Banner titles and ungrouped
 * tracks are dropped, and when the first track points back to the source URL only that track is
 * kept.
 */
package com.quavetra.m3u8parser.parser;

import com.quavetra.m3u8parser.data.ExtInfo;
import com.quavetra.m3u8parser.data.Playlist;
import com.quavetra.m3u8parser.exception.PlaylistParseException;
import com.quavetra.m3u8parser.scanner.M3U8ItemScanner;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jsoup.internal.StringUtil;

import w3ma.m3u8parser.data.Track;

public class M3U8Parser {

    private final M3U8ItemScanner m3U8ItemScanner;
    protected final M3U8ItemScanner.Encoding encoding;

    public M3U8Parser(InputStream is, M3U8ItemScanner.Encoding encoding) {
        this.encoding = encoding;
        this.m3U8ItemScanner = new M3U8ItemScanner(is, encoding);
    }

    /**
     * Parse a m3u/m3u8 file
     */
    public Playlist parse(String parseUrl, boolean series) throws IOException, ParseException, PlaylistParseException {

        Playlist playlist = new Playlist();
        ExtInfoParser extInfoParser = new ExtInfoParser();
        // A TreeMap orders groups by title, so firstKey below is the alphabetically first group,
        // not the first one in the file: groups "News" then "Kids" give "Kids".
        SortedMap<String, SortedSet<Track>> trackMap = new TreeMap<>();

        // #EXTM3U
        m3U8ItemScanner.next();
        String trackItem;
        String[] trackItemLines;
        String extInfList;
        Track track;
        ExtInfo extInfo;
        String trackUrl;

        while (m3U8ItemScanner.hasNext()) {
            // Track String
            trackItem = m3U8ItemScanner.next();
            // Handles both LF and CRLF endings; String.split drops trailing empty strings, so
            // blank trailing lines vanish but whitespace-only ones remain.
            trackItemLines = trackItem.split("\\r?\\n");

            trackUrl = getTrackUrl(trackItemLines, parseUrl);

            // In series mode, items whose URL lacks "/series/" are skipped entirely.
            if (series) {
                // Ajusta as series para discriminar o group-title
                if (trackUrl.contains("/series/")) {
                    track = new Track();
                    extInfList = getExtInfLine(trackItemLines);
                    extInfo = extInfoParser.parse(extInfList);
                    // Prefixes unless the trimmed group already starts with "serie": "Drama"
                    // becomes "serie: Drama", while "series HD" stays as is.
                    extInfo.setGroupTitle(extInfo.getGroupTitle().trim().startsWith("serie") ? extInfo.getGroupTitle() : "serie: " + extInfo.getGroupTitle());
                    track.setExtInfo(extInfo);
                    track.setUrl(trackUrl);
                    // The whole trimmed title must match: three or more listed symbols, two or
                    // more characters of any kind, then three or more symbols, so "### Filmes ###"
                    // is skipped but "Filmes ###" is kept.
                    if (!extInfo.getTitle().trim().matches("[-=+*#&!@%$_]{3,}[\\w\\W]{2,}[-=+*#&!@%$_]{3,}")) { // Nao adiciona tracks tipo --- Lancamentos QD- ----------
                        addTrack(track, trackMap);
                    }
                }
            } else {
                track = new Track();
                extInfList = getExtInfLine(trackItemLines);
                extInfo = extInfoParser.parse(extInfList);
                track.setExtInfo(extInfo);
                track.setUrl(trackUrl);
                if (!extInfo.getTitle().trim().matches("[-=+*#&!@%$_]{3,}[\\w\\W]{2,}[-=+*#&!@%$_]{3,}")) { // Nao adiciona tracks tipo --- Lancamentos QD- ----------
                    addTrack(track, trackMap);
                }
            }

        }

        if (trackMap.isEmpty()) {
            // Initial m3u8 PlayList - Trata playlist com Outro formato de url
            track = new Track();
            extInfo = new ExtInfo();
            extInfo.setTitle("Channel 01");
            // No group title: addTrack drops this track, so a parse with no entry returns no group.
            track.setExtInfo(extInfo);
            track.setUrl(parseUrl);
            addTrack(track, trackMap);
        } else if (!trackMap.get(trackMap.firstKey()).isEmpty() && trackMap.get(trackMap.firstKey()).first().getUrl().equals(parseUrl)) {
            // A primeira track aponta para a propria url: mantem somente ela
            track = trackMap.get(trackMap.firstKey()).first();
            // Clearing discards every other group, so the map ends up holding only this track
            // under its own group.
            trackMap.clear();
            addTrack(track, trackMap);
        }

        playlist.setTrackSetMap(trackMap);
        return playlist;
    }

    /**
     * Parse track line and returns the track
     */
    private Track getTrack(String trackItem, String parseUrl) {

        // extinf_line: ExtInfLine
        // media_url: String
        ExtInfoParser extInfoParser = new ExtInfoParser();
        // Builds a track the way the loop in parse does, but without series, banner or group
        // filtering.
        String[] lines = trackItem.split("\\r?\\n");

        Track track = new Track();
        track.setExtInfo(extInfoParser.parse(getExtInfLine(lines)));
        track.setUrl(getTrackUrl(lines, parseUrl));

        return track;
    }

    private List<String> getLinesByRX() {
        List<String> stringList = new ArrayList<>();
        String trackItem;
        // An item whose next call throws ParseException is logged and left out while collection
        // carries on.
        while (m3U8ItemScanner.hasNext()) {
            try {
                trackItem = m3U8ItemScanner.next();
                stringList.add(trackItem);
            } catch (ParseException ex) {
                Logger.getLogger(M3U8Parser.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        System.out.println("getLinesByRX size = " + stringList.size() + "; " + Thread.currentThread().getName());
        return stringList;
    }

    /**
     * The TreeSet has no comparator, so tracks follow Track's natural ordering and one comparing
     * equal to a track already in the group is not added again.
     */
    private synchronized void addTrack(Track track, Map<String, SortedSet<Track>> trackMap) {

        ExtInfo extInfo = track.getExtInfo();

        // isBlank treats null, empty and whitespace-only titles alike, and a null ExtInfo is
        // skipped as well.
        if (extInfo == null || StringUtil.isBlank(extInfo.getGroupTitle())) {
            // Tracks sem group-title sao ignoradas
            return;
        }

        final String group = extInfo.getGroupTitle();
        SortedSet<Track> trackSet;

        if (trackMap.containsKey(group)) {
            trackSet = trackMap.get(group);
        } else {
            trackSet = new TreeSet<>();
            trackMap.put(group, trackSet);
        }
        trackSet.add(track);
    }

    private String getExtInfLine(String[] trackLines) {
        if (trackLines != null && trackLines.length > 0)
            return trackLines[0];
        return "";
    }

    private String getTrackUrl(String[] trackLines, String parseUrl) {
        if (trackLines != null && trackLines.length > 1) {
            String trackUrl = trackLines[trackLines.length -1];
            if (trackUrl.trim().length() < 4 && trackLines.length > 2) {
                trackUrl = trackLines[trackLines.length -2];
            }
            boolean isTrackLine = trackUrl.trim().startsWith("http") || trackUrl.trim().startsWith("rtmp") || trackUrl.trim().startsWith("ftp")
                    || trackUrl.trim().startsWith("rtp") || trackUrl.trim().startsWith("rtsp") || trackUrl.trim().startsWith("tcp") || trackUrl.trim().startsWith("udp");
            // The line is returned untrimmed, so surrounding spaces stay in the URL that parse
            // compares against parseUrl.
            return isTrackLine ? trackUrl : parseUrl;
        }
        return "";
    }
}
