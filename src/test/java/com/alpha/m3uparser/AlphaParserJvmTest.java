/*
 * Tests AlphaParser on the JVM against two inputs: an IptvStubServer serving a playlist built from
 * stubs/iptv-data.json, and M3U text written to temporary files. The server starts once for the
 * class on a free port, and every test reuses playlistUrl. parse is the file route: it hands
 * AlphaParser a FileInputStream with "Local File" as the source name. Together the tests pin
 * grouping, sorting and de-duplication of tracks, series mode, how the scanner splits entries, and
 * that the writer's output for a merged playlist parses back to the same groups.
 */
package com.alpha.m3uparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavetra.m3u8parser.data.ExtInfo;
import com.quavetra.m3u8parser.data.Playlist;
import com.quavetra.m3u8parser.scanner.M3U8ItemScanner;

import iptvstub.IptvStubServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.SortedSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import w3ma.m3u8parser.data.Track;
import w3ma.m3u8parser.merger.PlaylistMerger;
import w3ma.m3u8parser.writer.M3U8PlaylistWriter;

public class AlphaParserJvmTest {

    private static IptvStubServer server;
    private static String playlistUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // basedir defaults to "..", the parent of the working directory, when the property is
        // unset.
        server = new IptvStubServer(Path.of(System.getProperty("basedir", ".."), "stubs", "iptv-data.json"));
        // start(0) binds any free port and returns it. The credentials in this query reappear in
        // the media URLs the stub serves, as the first test checks.
        playlistUrl = "http://localhost:" + server.start(0) + "/get.php?username=USERNAME&password=PASSWORD&type=m3u_plus&output=ts";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void servedPlaylistByGroupWithItsAttributes() throws Exception {
        Map<String, SortedSet<Track>> groups = AlphaParser.getPlaylist(playlistUrl, false);

        // The expected text is alphabetical, so the group keys have to come back in sorted order.
        assertEquals("[Comedy, Documentary, Drama, Music, News, Sports]", groups.keySet().toString());
        assertEquals(2, groups.get("News").size());
        assertEquals(3, groups.get("Documentary").size());
        // first() is the lowest track by Track.compareTo, meaning the lowest title, so City News
        // comes before World News.
        Track first = groups.get("News").first();
        ExtInfo info = first.getExtInfo();
        assertEquals("City News", info.getTitle());
        assertEquals("-1", info.getDuration());
        assertEquals("citynews.example", info.getTvgId());
        assertEquals("City News", info.getTvgName());
        assertEquals("http://logos.example/city-news.png", info.getTvgLogoUrl());
        // Only the suffix is checked because the host part carries the port chosen at startup.
        assertTrue(first.getUrl(), first.getUrl().endsWith("/live/USERNAME/PASSWORD/2.ts"));
    }

    @Test
    public void seriesModeKeepsSeriesEntriesUnderPrefixedGroups() throws Exception {
        // With series set to true, only the series entries remain, under group names prefixed with
        // "serie: ".
        Map<String, SortedSet<Track>> groups = AlphaParser.getPlaylist(playlistUrl, true);

        assertEquals("[serie: Documentary]", groups.keySet().toString());
        assertEquals(3, groups.get("serie: Documentary").size());
    }

    @Test
    public void localFileRules() throws Exception {
        // The first two entries differ only in line endings and tvg-id, so they collapse to one
        // track. The comma inside the quoted group-title stays in the group name, and the title is
        // everything after the comma that ends the attributes.
        Map<String, SortedSet<Track>> groups = parse("#EXTM3U\r\n"
                + "#EXTINF:-1 tvg-id=\"a\" group-title=\"Films, new\",Title, with comma\r\nhttp://h/1.ts\r\n"
                + "#EXTINF:-1 group-title=\"Films, new\",Title, with comma\nhttp://h/1.ts\n"
                + "#EXTINF:-1 group-title=\"Films, new\",----- Releases -----\nhttp://h/2.ts\n"
                + "#EXTINF:-1,No group\nhttp://h/3.ts\n"
                + "#EXTINF:-1 group-title=\"Radio\",Not a stream\nnot-a-url\n", false);

        // one entry per title and URL; separator titles and entries without a group are left out
        assertEquals("[Films, new, Radio]", groups.keySet().toString());
        assertEquals(1, groups.get("Films, new").size());
        assertEquals("Title, with comma", groups.get("Films, new").first().getExtInfo().getTitle());
        // a track without a media URL points at the playlist itself
        assertEquals("Local File", groups.get("Radio").first().getUrl());
    }

    @Test
    public void headerIsNoEntryAndAPlaylistWithNoEntryHasNoGroup() throws Exception {
        // The scanner returns the header line as an item of its own, then each #EXTINF line
        // together with its URL line, with the newlines kept.
        M3U8ItemScanner scanner = new M3U8ItemScanner(new ByteArrayInputStream("#EXTM3U\n#EXTINF:-1,A\nhttp://h/1\n".getBytes(StandardCharsets.UTF_8)), M3U8ItemScanner.Encoding.UTF_8);
        assertEquals("#EXTM3U\n", scanner.next());
        assertEquals("#EXTINF:-1,A\nhttp://h/1\n", scanner.next());

        // a stream's own playlist, with no entry that has a group: no group, so callers store nothing
        assertTrue(parse("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nhttp://h/a.m3u8\n", false).isEmpty());
    }

    @Test
    public void writtenAndMergedPlaylistsParseBack() throws Exception {
        Playlist news = new Playlist();
        news.setTrackSetMap(AlphaParser.getPlaylist(playlistUrl, false));
        Playlist other = new Playlist();
        // The only group here has the same name, News, as a served group, so the merge has to join
        // the two groups.
        other.setTrackSetMap(parse("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Extra\nhttp://h/9.ts\n", false));

        Playlist merged = new PlaylistMerger().mergePlaylist(news, other);
        // Writing the merged playlist and parsing it back checks that the writer emits text this
        // parser accepts.
        String written = new M3U8PlaylistWriter().getByteArrayOutputStream(merged).toString(StandardCharsets.UTF_8);
        Map<String, SortedSet<Track>> back = parse(written, false);

        StringBuilder titles = new StringBuilder();
        back.get("News").forEach(track -> titles.append(track.getExtInfo().getTitle()).append(';'));
        // Titles come back in Track order, so Extra sits between City News and World News, and
        // each appears once.
        assertEquals("City News;Extra;World News;", titles.toString());
        assertEquals(merged.getTrackSetMap().keySet(), back.keySet());
    }

    private static Map<String, SortedSet<Track>> parse(String m3u, boolean series) throws Exception {
        // deleteOnExit removes the file when the JVM ends, not when the test ends.
        File file = File.createTempFile("playlist", ".m3u");
        file.deleteOnExit();
        Files.write(file.toPath(), m3u.getBytes(StandardCharsets.UTF_8));
        return AlphaParser.getPlaylist(new FileInputStream(file), "Local File", series);
    }
}
