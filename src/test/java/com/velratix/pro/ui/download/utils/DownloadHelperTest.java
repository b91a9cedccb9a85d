/*
 * Runs one download through its whole life: pro turned on, the active network marked validated, a
 * file served slowly from a local HTTP server, and a download started from a channel's menu.
 * Commands the app sends to GoldenDownloadService are drained from DownloadTestSupport and fed to
 * one ServiceController, each with a new startId. Each step reopens the downloads list, opens the
 * row's sheet, taps a button and polls DownloadHelper.getDownload for the expected state. The app
 * and server are stopped after the test.
 */
package com.velratix.pro.ui.download.utils;

import static android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.Download;
import com.sun.net.httpserver.HttpServer;
import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.TestApp;
import com.velratix.pro.dialogs.DownloadBottomSheetDialogFragment;
import com.velratix.pro.ui.PlayerFragment;
import com.velratix.pro.utils.BillingUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * With pro, a channel's menu downloads its stream through GoldenDownloadService; the downloads
 * list shows it, and its row's sheet stops, resumes, plays (PlayDownloadEvent to the player) and
 * deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    /**
     * 96 × 1024 = 98304 bytes, sent in 2048-byte slices 40 ms apart: 48 slices, about 1.9 s from
     * zero, long enough to catch the download in STATE_DOWNLOADING and stop it.
     */
    private static final int SIZE = 96 * 1024;
    private HttpServer server;
    private MainActivity activity;
    /**
     * Created on the first command; click feeds it later ones.
     */
    private ServiceController<GoldenDownloadService> service;
    /**
     * Raised before each later command so every startCommand gets its own id.
     */
    private int startId = 1;

    @After
    public void stop() {
        TestApp.stop();
        // Null when the test fails before serveSlowly runs.
        if (server != null) server.stop(0);
    }

    @Test
    public void channelDownloadRunsAndItsSheetStopsResumesPlaysAndDeletes() throws Exception {
        activity = TestApp.start();
        BillingUtil.setProVersionStatus(activity, true);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NET_CAPABILITY_VALIDATED);
        // Gives the active network the VALIDATED capability in the shadow ConnectivityManager.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String url = "http://localhost:" + serveSlowly() + "/clip.wav";
        // Before any download the list shows its empty layout.
        View none = TestApp.open(activity, R.id.download_list).getView().findViewById(R.id.empty_layout);
        assertTrue(TestApp.pump(() -> none.getVisibility() == View.VISIBLE, 5000));

        DownloadTestSupport.channelMenu(activity, "Clip", url, R.id.download_channel);
        // The channel menu's download sends one command, which builds, creates and starts the
        // service.
        service = Robolectric.buildService(GoldenDownloadService.class, DownloadTestSupport.nextDownloadCommand()).create().startCommand(0, startId);
        waitFor(url, Download.STATE_DOWNLOADING);

        DownloadBottomSheetDialogFragment sheet = sheet(url);
        assertEquals(url, ((TextView) sheet.getView().findViewById(R.id.tvd_url)).getText().toString());
        // While downloading only stop is enabled, and after stopping only start is.
        assertTrue(sheet.getView().findViewById(R.id.btnd_stop).isEnabled());
        assertFalse(sheet.getView().findViewById(R.id.btnd_start).isEnabled());
        click(sheet, R.id.btnd_stop);
        waitFor(url, Download.STATE_STOPPED);

        // The sheet is reopened from the list after each change so it shows the new state.
        sheet = sheet(url);
        assertTrue(sheet.getView().findViewById(R.id.btnd_start).isEnabled());
        click(sheet, R.id.btnd_start);
        waitFor(url, Download.STATE_COMPLETED);
        // The resumed download asks for a range and the server answers 206 from there, and the sum
        // still reaches SIZE.
        assertEquals(SIZE, DownloadHelper.getDownload(activity, url).getBytesDownloaded());

        sheet = sheet(url);
        assertEquals("100%", ((TextView) sheet.getView().findViewById(R.id.tvd_progress)).getText().toString());
        click(sheet, R.id.btnd_play);
        PlayerFragment player = TestApp.player(activity);
        // Play hands the player the download's original URL, with the channel's title.
        assertEquals(url, player.getPlayer().getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Clip", ((TextView) player.getView().findViewById(R.id.tv_current_item_name)).getText().toString());

        click(sheet(url), R.id.btnd_delete);
        // Deleting removes the download, and the list goes back to its empty layout.
        assertTrue(TestApp.pump(() -> DownloadHelper.getDownload(activity, url) == null, 5000));
        View empty = TestApp.shown(activity).getView().findViewById(R.id.empty_layout);
        assertTrue(TestApp.pump(() -> empty.getVisibility() == View.VISIBLE, 5000));
    }

    /** Opens the downloads list from the drawer and taps the download's row, which opens its sheet. */
    private DownloadBottomSheetDialogFragment sheet(String url) throws InterruptedException {
        RecyclerView list = TestApp.open(activity, R.id.download_list).getView().findViewById(R.id.data_recycler);
        // Exactly one row, the one download.
        assertTrue(TestApp.pump(() -> list.getAdapter().getItemCount() == 1, 5000));
        View row = TestApp.row(list, 0);
        assertEquals("Clip", ((TextView) row.findViewById(R.id.dowlnload_title)).getText().toString());
        row.performClick();
        TestApp.idle();
        DownloadBottomSheetDialogFragment sheet = (DownloadBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download_detail");
        // Waits until the play button has a listener, which shows the sheet has been filled for
        // this download.
        assertTrue(TestApp.pump(() -> sheet.getView().findViewById(R.id.btnd_play).hasOnClickListeners(), 5000));
        assertEquals("Clip", ((TextView) sheet.getView().findViewById(R.id.tvd_title)).getText().toString());
        return sheet;
    }

    /** Taps a button of the sheet and hands the command it sends to the download service. */
    private void click(DownloadBottomSheetDialogFragment sheet, int button) {
        sheet.getView().findViewById(button).performClick();
        TestApp.idle();
        // Drains every command the tap queued and starts each on the same service in order.
        for (Intent command; (command = DownloadTestSupport.nextDownloadCommand()) != null; )
            service.withIntent(command).startCommand(0, ++startId);
    }

    private void waitFor(String url, int state) throws InterruptedException {
        // Polls for up to 10 s; the failure message names the awaited state.
        assertTrue("state " + state, TestApp.pump(() -> {
            Download download = DownloadHelper.getDownload(activity, url);
            return download != null && download.state == state;
        }, 10000));
    }

    /** Serves SIZE bytes in small slices, from the asked range on. */
    private int serveSlowly() throws IOException {
        byte[] data = new byte[SIZE];
        // Port 0 lets the system pick a free port on the loopback address; serveSlowly returns it.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A thread pool lets a ranged request be served while an earlier response is still
        // sleeping between slices.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Reads the start from a header such as "bytes=40960-", giving 40960; no header means
            // from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            // For that example the header reads "bytes 40960-98303/98304".
            if (from > 0) exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            // 206 with the remaining SIZE − from bytes for a ranged request, 200 with all SIZE
            // bytes otherwise.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, SIZE - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes from the asked start in slices of at most 2048 bytes, flushing each so
                // the client sees progress as it comes.
                for (int i = from; i < SIZE; i += 2048) {
                    out.write(data, i, Math.min(2048, SIZE - i));
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (IOException | InterruptedException e) {
                // the download was stopped
            }
        });
        server.start();
        return server.getAddress().getPort();
    }
}
