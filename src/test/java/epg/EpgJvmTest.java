/*
 * Tests the XMLTV guide parser Util on the plain JVM. The first test fetches guides over HTTP from
 * IptvStubServer and from a one-off XtreamTestSupport server. The second parses XMLTV text
 * directly to check programme times and missing values.
 */
package epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvotra.xtreamclient.XtreamTestSupport;
import com.sun.net.httpserver.HttpServer;

import iptvstub.IptvStubServer;

import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

public class EpgJvmTest {

    @Test
    public void guideChannelsAndProgrammesFromTheServedXmltv() throws Exception {
        // Without a basedir system property the data file is looked for under ../stubs.
        IptvStubServer server = new IptvStubServer(Path.of(System.getProperty("basedir", ".."), "stubs", "iptv-data.json"));
        int port = server.start(0);
        try {
            String playlist = "http://localhost:" + port + "/get.php?username=USERNAME&password=PASSWORD&type=m3u";
            // The guide URL is the playlist URL with get.php swapped for xmltv.php, keeping the
            // same username and password.
            List<EpgChannel> channels = Util.getEpgChannelsByURL(playlist.replace("get.php?", "xmltv.php?"));

            assertEquals(4, channels.size());
            EpgChannel news = channels.get(0);
            assertEquals("worldnews.example", news.getChannelId());
            assertEquals("World News", news.getName());
            assertEquals("http://logos.example/world-news.png", news.getLogoUrl());
            // four programmes a day over three days
            assertEquals(12, news.getProgrammList().size());
            EpgProgramm first = news.getProgrammList().get(0);
            assertEquals("Night Bulletin", first.getTitle());
            // Six hours in ms: four programmes a day make six-hour slots.
            assertEquals(6 * 3600_000L, first.getEndDate().getTime() - first.getStartDate().getTime());

            // a guide of some megabytes is read to its end
            HttpServer big = XtreamTestSupport.serve("<tv><channel id=\"a\"/><!--" + "x".repeat(3 << 20) + "--><channel id=\"z\"/></tv>");
            assertEquals(2, Util.getEpgChannelsByURL("http://localhost:" + big.getAddress().getPort() + "/xmltv.php").size());
            big.stop(0);

            // a wrong password is refused: no channels
            assertTrue(Util.getEpgChannelsByURL(playlist.replace("get.php?", "xmltv.php?").replace("=PASSWORD", "=x")).isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void programmeDatesKeepTheirOffset() {
        List<EpgChannel> channels = Util.getEpgChannels("<tv><channel id=\"c\"><display-name>C</display-name></channel>"
                + "<programme start=\"20210405122000 +0100\" channel=\"c\"><title>T</title></programme>"
                + "<programme start=\"20210405132000\" channel=\"c\"><title>U</title></programme></tv>");

        EpgProgramm programme = channels.get(0).getProgrammList().get(0);
        // The +0100 offset is taken off: 12:20 at +0100 is 11:20 UTC, the time that 1617621600000
        // encodes.
        assertEquals(1617621600000L, programme.getStartDate().getTime());
        // With no stop attribute the end date is null.
        assertEquals(null, programme.getEndDate());
        // a time without an offset is UTC
        assertEquals(1617628800000L, channels.get(0).getProgrammList().get(1).getStartDate().getTime());
        // A channel with no icon has an empty logo URL, not null.
        assertEquals("", channels.get(0).getLogoUrl());
        assertTrue(Util.getEpgChannels(" ").isEmpty());
    }
}
