/*
 * Fetches a guide by turning the playlist address into its guide address, then prints how many
 * channels came back and each channel.
 */
package epg;

import java.util.List;

public class EpgTest {

static String xmltvUrl = "http://iptv-one.example:25443/xmltv.php?username=USERNAME&password=PASSWORD&type=m3u_plus&output=ts";
static String playlistUrl = "http://iptv-two.example:8080/get.php?username=USERNAME&password=PASSWORD&type=m3u";
static String mpegtsPlaylistUrl = "http://iptv-three.example/get.php?username=USERNAME&password=PASSWORD&type=m3U&output=mpegts";
    public static void main(String[] args) {
        // Only "get.php?" is replaced by "xmltv.php?"; the rest of the query stays the same.
        List<EpgChannel> channels = Util.getEpgChannelsByURL(playlistUrl.replace("get.php?", "xmltv.php?"));
        System.out.println("size = "+ channels.size());
        channels.forEach(System.out::println);
    }
    
}
