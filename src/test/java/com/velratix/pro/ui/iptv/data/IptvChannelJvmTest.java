/*
 * Checks how IptvChannel orders and compares channels built from parsed playlist tracks, on the
 * plain JVM without Robolectric. The first test writes an M3U file into a temporary folder and
 * parses it with AlphaParser. It wraps each track of the News group in an IptvChannel and reads
 * the channels back from a TreeSet. The second test builds tracks by hand through channel() and
 * compares the channels in hashed and sorted sets.
 */
package com.velratix.pro.ui.iptv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alpha.m3uparser.AlphaParser;
import com.quavetra.m3u8parser.data.ExtInfo;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import w3ma.m3u8parser.data.Track;

public class IptvChannelJvmTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A local playlist read as Repository.geChannelLocalFile reads it, its tracks made channels. */
    @Test
    public void channelsOfAPlaylistFileInTitleThenUrlOrder() throws Exception {
        File file = folder.newFile("list.m3u");
        // Three News entries: two titled B with b2 written before b1, and A last with duration 5,
        // so the sorted order differs from file order on both title and URL.
        Files.write(file.toPath(), ("#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"b.id\" tvg-name=\"B name\" tvg-logo=\"http://localhost/b.png\" group-title=\"News\",B\n"
                + "http://localhost/b2.ts\n"
                + "#EXTINF:-1 group-title=\"News\",B\nhttp://localhost/b1.ts\n"
                + "#EXTINF:5 group-title=\"News\",A\nhttp://localhost/a.ts\n").getBytes(StandardCharsets.UTF_8));

        SortedSet<IptvChannel> channels = new TreeSet<>();
        // getPlaylist returns the tracks keyed by group title, and get("News") gives the three
        // tracks of the file's only group.
        for (Track track : AlphaParser.getPlaylist(new FileInputStream(file), "Local File", false).get("News")) {
            channels.add(new IptvChannel(track));
        }

        List<String> order = new ArrayList<>();
        for (IptvChannel channel : channels) order.add(channel.getTitle() + " " + channel.getUrl());
        // A sorts before B, and the two B channels fall back on URL: b1.ts before b2.ts.
        assertEquals(Arrays.asList("A http://localhost/a.ts", "B http://localhost/b1.ts", "B http://localhost/b2.ts"), order);
        IptvChannel last = channels.last();
        // The last channel is B b2.ts, the only entry carrying tvg attributes, so each attribute
        // and the -1 duration must reach the getters as text.
        assertEquals(Arrays.asList("-1", "b.id", "B name", "http://localhost/b.png", "News"),
                Arrays.asList(last.getDuration(), last.getTvgId(), last.getTvgName(), last.getTvgLogoUrl(), last.getGroupTitle()));
        assertEquals("5", channels.first().getDuration());
    }

    /** Title and URL alone decide order and equality, alike in sorted and hashed sets. */
    @Test
    public void sameTitleAndUrlIsOneChannel() {
        IptvChannel stored = channel("B", "http://localhost/1.ts", "http://localhost/old.png");
        // The id and the logo differ from fresh; the assertions below show that neither takes part
        // in equality, hashing or ordering.
        stored.setId(7);
        IptvChannel fresh = channel("B", "http://localhost/1.ts", "http://localhost/new.png");
        IptvChannel otherUrl = channel("B", "http://localhost/2.ts", null);
        IptvChannel otherTitle = channel("A", "http://localhost/9.ts", null);

        assertEquals(stored, fresh);
        assertEquals(stored.hashCode(), fresh.hashCode());
        assertEquals(0, stored.compareTo(fresh));
        assertNotEquals(stored, otherUrl);
        assertNotEquals(stored, otherTitle);

        List<IptvChannel> all = Arrays.asList(stored, fresh, otherUrl, otherTitle);
        // stored and fresh collapse into one element, leaving three of the four.
        assertEquals(3, new HashSet<>(all).size());
        // TreeSet keeps the element added first when compareTo returns 0, so stored stands for the
        // pair, between A 9.ts and B 2.ts.
        assertEquals(Arrays.asList(otherTitle, stored, otherUrl), new ArrayList<>(new TreeSet<>(all)));
    }

    /**
     * Builds a channel from a Track whose ExtInfo sets only title and logo, leaving duration and
     * the tvg fields unset.
     */
    private static IptvChannel channel(String title, String url, String logo) {
        ExtInfo extInfo = new ExtInfo();
        extInfo.setTitle(title);
        extInfo.setTvgLogoUrl(logo);
        Track track = new Track();
        track.setExtInfo(extInfo);
        track.setUrl(url);
        return new IptvChannel(track);
    }
}
