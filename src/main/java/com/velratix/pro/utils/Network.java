/*
 * Static checks for connectivity and URL kinds, together with formatting of the Wi-Fi IP address
 * and a HEAD probe of a remote URL. The methods share no state, apart from the compiled YouTube
 * pattern; isOnline simply delegates to isNetworkConnected.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.URLUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.internal.StringUtil;

/**
 * Utility class
 */

public class Network {

    public static final int PORT = 57000;
    private static final Pattern youtubePattern = Pattern.compile("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+");
    public static String getIpAddress(Context context) {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipInt = wifiInfo.getIpAddress();

        return String.format("%d.%d.%d.%d", (ipInt & 0xff),
                (ipInt >> 8 & 0xff), (ipInt >> 16 & 0xff),
                (ipInt >> 24 & 0xff));
    }

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network.
     */
    public static boolean isConnectedToWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    public static boolean isYoutubeURL(String url) {
        if (StringUtil.isBlank(url)) {
            return false;
        }

        Matcher matcher = youtubePattern.matcher(url);
        return matcher.matches();
    }

    public static boolean isOnlineUrl(String url) {
        if (StringUtil.isBlank(url)) {
            return false;
        }
        url = url.trim();
        return url.startsWith("http")
                || url.startsWith("rtmp")
                || url.startsWith("ftp")
                || url.startsWith("rtp")
                || url.startsWith("rtsp")
                || url.startsWith("tcp")
                || url.startsWith("udp")
                || URLUtil.isNetworkUrl(url);
    }

    /**
     * Only a response code of 400 or higher returns false. Every exception, including one thrown
     * when the call runs on the main thread, is logged and counted as existing. setFollowRedirects
     * is static and affects every HttpURLConnection created later in the process.
     */
    public static boolean remoteURLExists(String path) {
        // Sends a HEAD request; response codes of 400 and above count as missing
        try {
            HttpURLConnection.setFollowRedirects(true);
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            connection.disconnect();
            if (responseCode >= 400) {
                return false;
            }

        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("Unexpected end of file from server")) {
                GoldenUtils.logEvent("remoteURLExists", "Unexpected end of file from server: " + path, "Error");
                return true;
            }
            GoldenUtils.logEvent("remoteURLExists", path + ": " + e.getMessage(), "Error");
            return true;
        }
        return true;
    }
}
