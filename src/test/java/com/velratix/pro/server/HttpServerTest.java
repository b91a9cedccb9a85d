/*
 * Exercises the app's HttpServer once MainActivity is up. CastUtils builds a cast payload for a
 * local track, and its URLs point at this server. The tests then fetch those URLs over real HTTP
 * connections to check byte ranges, album art read from a content URI, and refusal of paths
 * outside shared storage. Each test writes the same 100-byte file, whose byte i holds i, so any
 * served slice can be compared by its offsets. The shadow Wi-Fi address is set to loopback so the
 * payload's host can be reached from the test.
 */
package com.velratix.pro.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.mradzinski.caster.MediaData;
import com.velratix.pro.MainActivity;
import com.velratix.pro.TestApp;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.utils.CastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The server MainActivity starts on port 57000 serves what a cast payload (CastUtils) points
 * at: a local file by ranges and a content URI's art.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpServerTest {

    /**
     * Byte i holds i (0 to 99), so a served slice is checked against Arrays.copyOfRange over the
     * same bounds.
     */
    private static final byte[] DATA = new byte[100];

    static {
        for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) i;
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void castPayloadOfLocalTrackIsServedByRangeWithItsArt() throws IOException {
        MainActivity activity = TestApp.start();
        assertTrue(HttpServer.getInstance(activity).isAlive());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The payload's host comes from the Wi-Fi connection info, as the expected URLs below
        // show; loopback lets the test's HTTP client reach the server.
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        String art = "content://media/external/audio/albumart/7";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The art URI has no provider row; the shadow resolver answers it with an in-memory PNG,
        // which the server later streams back.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(art), new ByteArrayInputStream(png.toByteArray()));
        GoldenItem track = new GoldenItem("Song", "Artist", "Album", track(activity).getPath(), art);
        track.setType(MediaType.AUDIO);
        track.setMimeType("audio/*");

        MediaData data = CastUtils.createmediaData(activity, track);
        String server = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":57000";
        // The media URL is the server plus the file's absolute path, and the thumbnail URL is the
        // server plus "/" plus the whole content URI string.
        assertEquals(server + track.getUrl(), data.url);
        assertEquals(server + "/" + art, data.thumbnailUrl);
        assertEquals("Song", data.title);
        assertEquals(3, data.mediaType);
        assertEquals(1, data.streamType);

        // Ranges are inclusive: bytes=10-19 yields 10 bytes (indices 10 to 19), a 206 status and
        // the file's total of 100 after the slash.
        HttpURLConnection media = get(data.url, "bytes=10-19");
        assertEquals(206, media.getResponseCode());
        assertEquals("bytes 10-19/100", media.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(DATA, 10, 20), body(media));
        HttpURLConnection image = get(data.thumbnailUrl, null);
        assertEquals(200, image.getResponseCode());
        byte[] served = body(image);
        // The art is checked only as a decodable bitmap, not byte for byte against the PNG
        // registered above.
        assertNotNull(BitmapFactory.decodeByteArray(served, 0, served.length));
    }

    @Test
    public void rangesAreAnsweredByTheBytesAsked() throws IOException {
        MainActivity activity = TestApp.start();
        assertTrue(HttpServer.getInstance(activity).isAlive());
        String url = "http://localhost:57000" + track(activity).getPath();
        // Each pair is a Range header and the Content-Range expected back: no header still gives a
        // 206 for 0-99, an open end 90- gives 90-99, an end past the file 95-200 is cut to 99, and
        // the suffix -4 gives the last four bytes, 96-99.
        String[][] cases = {{null, "bytes 0-99/100"}, {"bytes=90-", "bytes 90-99/100"}, {"bytes=95-200", "bytes 95-99/100"},
                {"bytes=-4", "bytes 96-99/100"}};
        for (String[] range : cases) {
            HttpURLConnection media = get(url, range[0]);
            assertEquals(206, media.getResponseCode());
            assertEquals(range[1], media.getHeaderField("Content-Range"));
            // The start offset is read back from Content-Range; each case ends at byte 99, so the
            // body must equal DATA from that offset to 100.
            int from = Integer.parseInt(range[1].replaceAll("bytes (\\d+)-.*", "$1"));
            assertArrayEquals(range[0], Arrays.copyOfRange(DATA, from, 100), body(media));
        }
        // Start 100 equals the length and lies past the last byte (99), so the server answers 416.
        assertEquals(416, get(url, "bytes=100-").getResponseCode());
        // only shared storage is served, not the app's own files
        File own = new File(activity.getFilesDir(), "track.mp3");
        Files.write(own.toPath(), DATA);
        assertEquals(404, get("http://localhost:57000" + own.getPath(), null).getResponseCode());
        // A ../ climb from shared storage into the app's files is refused as well as the direct
        // path.
        assertEquals(404, get(url.replace("/track.mp3", "/../" + own.getPath()), null).getResponseCode());
    }

    private static File track(MainActivity activity) throws IOException {
        // The file sits at the root of shared storage and is rewritten with DATA on each call.
        File file = new File(Environment.getExternalStorageDirectory(), "track.mp3");
        Files.write(file.toPath(), DATA);
        return file;
    }

    /**
     * openConnection makes no request; it is sent on the first getResponseCode or getInputStream,
     * so the Range header must be set before either.
     */
    private static HttpURLConnection get(String url, String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) connection.setRequestProperty("Range", range);
        return connection;
    }

    private static byte[] body(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            // readAllBytes reads the body to its end, and the try closes the stream so the
            // connection is released.
            return in.readAllBytes();
        }
    }
}
