/*
 * main loads a playlist through AlphaParser.getPlaylist and prints each entry's key with the size
 * of its value. test parses a fixed time that carries an offset and prints it in Honolulu time and
 * in UTC. remoteURLExists checks an address with a HEAD request.
 */
package javaapplication3;

import com.alpha.m3uparser.AlphaParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class JavaApplication3 {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws InterruptedException, IOException {
        System.out.println("started");
        var groups = AlphaParser.getPlaylist("http://iptv-four.example:8000/get.php?username=USERNAME&password=PASSWORD&type=m3u_plus&output=mpegts", true);

        groups.entrySet().forEach((e) -> {
            System.out.println(e.getKey() + ": " + e.getValue().size());
        });
        System.out.println("done");

    }

    static void test() {
        Locale english = Locale.US;
        DateTimeZone timeZone = DateTimeZone.forID("Pacific/Honolulu");
        // The parsed offset fixes the instant: 12:20 at +01:00 is 11:20 UTC, shown as 01:20 in
        // Honolulu at UTC−10. The zone only changes how the time is displayed.
        DateTime dateTime = DateTimeFormat.forPattern("yyyyMMddHHmmssZ").withZone(timeZone).withLocale(english).parseDateTime("20210405122000+0100");
        System.out.println("dateTime: " + dateTime);
        System.out.println("dateTime in UTC/GMT: " + dateTime.withZone(DateTimeZone.UTC));
    }

    public static boolean remoteURLExists(String url) {
        boolean exists = false;
        try {
            // This setting is static, so it changes redirect handling for every HttpURLConnection
            // in the process.
            HttpURLConnection.setFollowRedirects(true);
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("HEAD");

            con.getHeaderFields().entrySet().forEach(System.out::println);
            con.disconnect();
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                exists = true;
            }
        } catch (IOException ex) {
            // A server that closes the connection with this message still counts as present; other
            // errors print their message and return false.
            if (ex.getMessage().equalsIgnoreCase("Unexpected end of file from server")) {
                exists = true;
            } else {
                System.out.println(ex.getMessage());
            }

        }
        return exists;
    }
}
