/*
 * Runs an embedded NanoHTTPD server on Network.PORT that serves local media to HTTP clients. serve
 * sends any request path containing "content:" to a thumbnail handler, which encodes a media-store
 * bitmap as PNG in memory. Every other path is treated as a file path under external storage and
 * streamed as a byte-range reply. One instance is shared through getInstance, and the started flag
 * turns repeated start calls into no-ops until stop clears it.
 */
package com.velratix.pro.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.velratix.pro.utils.GoldenUtils;
import com.velratix.pro.utils.ImageUtils;
import com.velratix.pro.utils.Network;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class HttpServer extends NanoHTTPD {
    private final String TAG = "HttpServer";
    /**
     * Created on the first getInstance call with that call's context; contexts passed on later
     * calls are ignored.
     */
    private static HttpServer server = null;
    private Context context;
    private boolean started = false;

    /**
     * Synchronized so that two threads calling this for the first time still create only one
     * server bound to the port.
     */
    public static synchronized HttpServer getInstance(Context context) {
        if (HttpServer.server == null) {
            HttpServer.server = new HttpServer(context, Network.PORT);
        }
        return HttpServer.server;
    }
    private HttpServer(Context context, int port) {
        super(port);
        this.context = context;
    }

    @Override
    public void start() throws IOException {
        if(started) return;
        // Binds and starts listening using NanoHTTPD's default socket read timeout; the flag is
        // set only after this returns without throwing.
        super.start(SOCKET_READ_TIMEOUT);
        started = true;
    }

    @Override
    public void stop() {
        super.stop();
        started = false;
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String uri = session.getUri();
        Log.e(TAG, "serve: " + uri );
        // Content URIs are served as thumbnails, everything else as a local media file
        if(!TextUtils.isEmpty(uri) && uri.contains("content:")) {
            // Drops the leading slash of the request path so the rest parses as a content URI.
            return getResponseForImage(uri.substring(1));
        } else {
            try {
                return getResponseForVideoOrAudio(session,uri);
            } catch (IOException e) {
                // Both a path outside external storage and a file that cannot be opened end up
                // here as a 404.
                return  newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_HTML, "File not found");
            }
        }
    }

    private Response getResponseForVideoOrAudio(IHTTPSession session,String uri) throws IOException {
        Response res;
        File file = new File(uri);
        // Only media on the shared storage is served, never the app's own or other local files.
        if (!file.getCanonicalPath().startsWith(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator))
            throw new FileNotFoundException(uri);
        Map<String, String> header = session.getHeaders();

        String range = null;
        for (String key : header.keySet()) {
            if ("range".equals(key)) {
                range = header.get(key);
            }
        }
        // With no Range header the whole file is requested, so every successful reply is a 206
        // partial-content response.
        if (range == null) {
            range = "bytes=0-";
            session.getHeaders().put("range","bytes=0-");
        }
        long fileSize = file.length();
        // Strips the unit prefix, e.g. "bytes=100-199" becomes "100-199".
        String rangeValue = range.trim().substring("bytes=".length());
        long start = 0, end = 0;

        // Suffix form: "-500" on a 1000-byte file gives start 500 and end 999, the last 500 bytes.
        if (rangeValue.startsWith("-")) {
            end = fileSize - 1;
            start = fileSize - Long.parseLong(rangeValue.substring("-".length()));
        } else {
            // "100-" splits to one element, so end becomes the last byte; "100-199" gives end 199.
            String[] range_list = rangeValue.split("-");
            start = Long.parseLong(range_list[0]);
            end = range_list.length > 1 ? Long.parseLong(range_list[1]) : fileSize - 1;
        }
        // Clamps an end past the file, e.g. "0-5000" on a 1000-byte file becomes 0-999.
        if (end > fileSize - 1) {
            end = fileSize - 1;
        }

        long newLen = -1;
        // A start past the end, e.g. 1200 on a 1000-byte file, falls to the 416 branch, whose body
        // is the range text.
        if (start <= end) {
            // Both ends are inclusive, so 100-199 is 100 bytes.
            newLen = end - start + 1;
            FileInputStream fis = new FileInputStream(file);
            // Moves the stream to the first requested byte; NanoHTTPD then sends newLen bytes from
            // there.
            fis.skip(start);
            String mime = GoldenUtils.getLocalMimeType(context, Uri.parse(uri));
            res = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mime, fis, newLen);
            res.addHeader("Content-Length", newLen + "");
            res.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + fileSize);
            res.addHeader("Content-Type", mime);
        } else {
            res = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_HTML, range);
        }
        return res;
    }
    private Response getResponseForImage(String uri) {
        Response res;
        int videoId ;
        // A leading slash can remain after serve trims one character, so it is removed here before
        // parsing.
        if(uri.startsWith("/")) uri = uri.substring(1);
        Bitmap bmp;
        // Audio URIs load their art directly; any other URI must end in a decimal video id, e.g.
        // ".../42" gives 42.
        if(uri.contains("audio")) {
            bmp = ImageUtils.getBitmapFromMdiaStore(context, Uri.parse(uri));
        } else {
            videoId = Integer.valueOf(uri.substring( uri.lastIndexOf("/") +1 ), 10);
            bmp = ImageUtils.getBitmapByVideoId(context,videoId);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; encoding into memory gives the
        // exact length the fixed-length response needs.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        InputStream isBitmap = new ByteArrayInputStream(byteArray);

        try {
            String mime = GoldenUtils.getLocalMimeType(context,Uri.parse(uri));
            res = newFixedLengthResponse(Response.Status.OK, mime, isBitmap, byteArray.length);
        } catch (Exception e) {
            res = newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_HTML, "File not found");
        }
        return res;
    }
}
