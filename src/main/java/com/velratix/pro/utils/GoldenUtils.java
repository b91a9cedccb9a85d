/*
 * Static helpers used across the app, built around a stored `MainActivity` reference that dialogs,
 * permission requests, brightness and analytics logging read, so `setMainActivity` must run before
 * those calls. Gson converts between JSON strings and `GoldenItem` or `Favorite_IptvChannel`
 * lists. Mime types are resolved from content URIs, file extensions and ExoPlayer's stream-type
 * guess, and `playWith` uses that result to hand a URL to an external player. Other helpers launch
 * Play Store, share, settings and permission intents, build letter avatars, show snackbars and
 * dialogs, and wrap `CountDownTimer`.
 */
package com.velratix.pro.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.busEvent.NewChannelAddedEvent;
import com.velratix.pro.dialogs.AlertDialogs;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.ui.iptv.data.Favorite_IptvChannel;
import com.velratix.pro.ui.iptv.data.IptvChannel;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.internal.StringUtil;

public class GoldenUtils {
    /**
     * Null until `setMainActivity` is called; `getBrightness` and `requestStoragePermission` use
     * it without a null check, while the dialog helpers and `setBrightness` skip their work when
     * it is null.
     */
    private static MainActivity mainActivity;
    /**
     * `serializeNulls` writes null fields as explicit JSON nulls instead of leaving them out of
     * the string.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Type tokens keep the generic element type that erasure would drop, so Gson builds lists of
     * the real item class instead of maps.
     */
    private static final Type IptvChannellistType = new TypeToken<ArrayList<IptvChannel>>() {
    }.getType();
    private static final Type IptvFavoriteChannellistType = new TypeToken<ArrayList<Favorite_IptvChannel>>() {
    }.getType();
    private static final Type GoldenItemlistType = new TypeToken<ArrayList<GoldenItem>>() {
    }.getType();

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity mainActivity) {
        GoldenUtils.mainActivity = mainActivity;
    }

    /**
     * `getApplicationInfo` throws `NameNotFoundException` for a package that is not installed, so
     * the exception itself is the negative answer.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The `market:` URI opens a store app when one handles it; with no handler it throws
     * `ActivityNotFoundException`, and the web page URL is launched instead.
     */
    public static void launchInstallAppProcess(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns true only when both read and write storage permissions are granted.
     */
    public static boolean checkReadWritePermission(Context context) {
        int readPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        boolean readGranted = readPermission == PackageManager.PERMISSION_GRANTED;

        int writePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean writeGranted = writePermission == PackageManager.PERMISSION_GRANTED;

        return readGranted && writeGranted;
    }

    /**
     * Request code that the activity's permission-result callback receives, so it can match the
     * answer to this request.
     */
    public static final int MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS = 10;

    /**
     * Asks for both permissions whenever either one is missing; the system prompts only for those
     * not yet granted.
     */
    public static void requestStoragePermission() {

        int readPermission = ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean readMissing = readPermission != PackageManager.PERMISSION_GRANTED;

        int writePermission = ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean writeMissing = writePermission != PackageManager.PERMISSION_GRANTED;

        if (readMissing || writeMissing) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,};

            ActivityCompat.requestPermissions(mainActivity, permissions, MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS);
        }
    }

    public static String getStringFromIptvFavoriteChannellist(ArrayList<Favorite_IptvChannel> item) {
        return gson.toJson(item, IptvFavoriteChannellistType);
    }

    public static String getStringFromGoldenList(ArrayList<GoldenItem> item) {
        return gson.toJson(item, GoldenItemlistType);
    }

    public static final String STRINGSET = "stringset";

    /**
     * Gson returns null for a null input, so callers get null rather than an empty list.
     */
    public static ArrayList<GoldenItem> getListFromGsonString(String item) {
        return gson.fromJson(item, GoldenItemlistType);
    }

    public static String getStringFromGoldenItem(GoldenItem item) {
        return gson.toJson(item, GoldenItem.class);
    }

    public static GoldenItem getGoldenItemFromString(String item) {
        return gson.fromJson(item, GoldenItem.class);
    }

    public static ArrayList<Favorite_IptvChannel> getListIptvFavoriteChannellistFromString(String item) {
        return gson.fromJson(item, IptvFavoriteChannellistType);
    }


    /**
     * Any string starting with "http" passes without further checks, for example "httpxyz". Other
     * strings are tested by `URLUtil` and then by the `WEB_URL` pattern. A null `url` throws.
     */
    public static boolean isValidUrl(String url) {
        return url.startsWith("http") || URLUtil.isValidUrl(url) || Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Each call picks a new random colour; `nextInt(0xFF)` yields 0 to 254 per channel. The letter
     * is "+" for null or empty text and "Z" when no ASCII letter or digit remains; otherwise it is
     * the first one left, so "#1 News" becomes "1News" and then "1".
     */
    public static TextDrawable getDrawable(String text) {
        Random random = new Random();

        int red = random.nextInt(0xFF);
        int green = random.nextInt(0xFF);
        int blue = random.nextInt(0xFF);

        String letter;
        if (TextUtils.isEmpty(text)) {
            letter = "+";
        } else {
            String lettersAndDigits = text.replaceAll("[^A-Za-z0-9]", "");
            if (StringUtil.isBlank(lettersAndDigits))
                letter = "Z";
            else
                letter = lettersAndDigits.charAt(0) + "";
        }
        return TextDrawable.builder().buildRect(letter, Color.rgb(red, green, blue));
    }

    /**
     * The action button is added only when `actionText` is non-blank and a listener is given;
     * otherwise the snackbar shows just the message.
     */
    public static void displaySnakeBar(View view, String msg, String actionText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.setGestureInsetBottomIgnored(true);
        snackbar.setMaxInlineActionWidth(5);

        if (!StringUtil.isBlank(actionText) && listener != null)
            snackbar.setAction(actionText, listener);
        snackbar.show();
    }

    /**
     * Builds the dialog inside `runOnUiThread`, so it can be called from a background thread. It
     * uses the stored activity, not `context`, and does nothing if no activity is set.
     */
    public static void displaydialog(Context context, String title, String alertmsg) {

        MainActivity main = getMainActivity();
        if (main == null) return;
        main.runOnUiThread(() -> {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(main);
            dialog.setIcon(R.drawable.ic_done_white_24dp);
            dialog.setCancelable(true);
            dialog.setTitle(title)
                    .setMessage(alertmsg);

            dialog.setPositiveButton("OK", (dialog1, button) -> {
                dialog1.dismiss();
            });
            dialog.create().show();
        });
    }

    /**
     * Same dialog as `displaydialog`, but OK also posts a sticky `NewChannelAddedEvent` carrying
     * the `nav_slideshow` id. Because the event is sticky, EventBus subscribers that register
     * later still receive the most recent one.
     */
    public static void displayChannelsAddedDialog(Context context, String title, String alertmsg) {

        MainActivity main = getMainActivity();
        if (main == null) return;
        main.runOnUiThread(() -> {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(main);
            dialog.setIcon(R.drawable.ic_done_white_24dp);
            dialog.setCancelable(true);
            dialog.setTitle(title)
                    .setMessage(alertmsg);
            dialog.setPositiveButton("OK", (dialog1, button) -> {
                dialog1.dismiss();
                EventBus.getDefault().postSticky(new NewChannelAddedEvent(R.id.nav_slideshow));
            });

            dialog.create().show();
        });
    }

    public static String getLocalMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String mimeType;
        if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mimeType = context.getContentResolver().getType(uri);
            if (TextUtils.isEmpty(mimeType))
                mimeType = getMimeType(getFilePathFromUri(context, uri));
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = getMimeType(uri.toString());
            }
        }
        String realMimeType = "";
        if (TextUtils.isEmpty(mimeType)) {
            if (uri.toString().contains("video"))
                realMimeType = "video/*";
            else if (uri.toString().contains("audio"))
                realMimeType = "audio/*";
            else
                realMimeType = "";
        } else
            realMimeType = mimeType;


        Log.e("getLocalMimeType ", "" + realMimeType);
        return realMimeType;
    }

    /**
     * Reads the media-store `DATA` column of the first row. Returns null when the query gives no
     * cursor, no rows or throws. The `finally` block closes the cursor on every path, including
     * the early return.
     */
    public static String getFilePathFromUri(Context ctx, Uri uri) {

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {

            cursor = ctx.getContentResolver().query(uri, projection,
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            }

        } catch (Exception e) {
            Log.e("getFilePathFromUri", e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getStreamMimeType(String streamUrl) {
        if (StringUtil.isBlank(streamUrl))
            return "";
        String mimeType = "application/*";

        try {
            Uri uri = Uri.parse(streamUrl);
            if (uri == null) return "application/*";
            int type = Util.inferContentType(uri.getLastPathSegment());
            switch (type) {
                case C.TYPE_HLS:
                    mimeType = "application/x-mpegURL";
                    break;
                case C.TYPE_OTHER:
                    mimeType = "application/*";
                    break;
                case C.TYPE_DASH:
                    mimeType = "application/dash+xml";
                    break;
                case C.TYPE_SS:
                    mimeType = "application/vnd.ms-sstr+xml";
                    break;

            }
        } catch (Exception e) {
        }
        return mimeType;
    }

    /**
     * The extension is the text after the last dot and is matched case-sensitively. "movie.mp4"
     * gives "video/mp4", but "movie.MP4" or "a.mp4?x=1" give "". With no dot, `lastIndexOf`
     * returns -1, so the whole path is looked up.
     */
    public static String getMimeType(String path) {
        if (StringUtil.isBlank(path)) return "";

        String mimeType = "";
        try {

            String extension = path.substring(path.lastIndexOf(".") + 1);
            if (MIME_TYPES.containsKey(extension))
                mimeType = MIME_TYPES.get(extension);

        } catch (Exception e) {
            // No url or file extension
        }
        return mimeType;
    }

    /**
     * Keys are lower-case extensions without the dot; `getMimeType` looks them up as they stand.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<String, String>() {
        {
            put("html", "text/html");
            put("xml", "text/xml");
            put("md", "text/plain");
            put("txt", "text/plain");
            put("asc", "text/plain");
            put("gif", "image/gif");
            put("jpg", "image/jpeg");
            put("jpeg", "image/jpeg");
            put("png", "image/png");
            put("mp3", "audio/mpeg");
            put("m3u", "audio/mpeg-url");
            put("mp4", "video/mp4");
            put("mkv", "video/mkv");
            put("ogv", "video/ogg");
            put("3gpp", "video/3gpp");
            put("flv", "video/x-flv");
            put("mov", "video/quicktime");
            put("swf", "application/x-shockwave-flash");
            put("ogg", "application/x-ogg");
        }
    };

    /**
     * Tries the extension table first and falls back to the stream guess. An HLS URL ending in
     * ".m3u8" is not in the table, so it gets "application/x-mpegURL". `NEW_TASK` allows starting
     * from a non-activity context. A failure, such as no app handling the type, is logged to
     * analytics and not rethrown.
     */
    public static void playWith(Context context, String url) {
        String mimetype = getMimeType(url);
        if (TextUtils.isEmpty(mimetype))
            mimetype = getStreamMimeType(url);
        Log.e("playWith ", url + " and mimetype = " + mimetype);
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(url), mimetype);
            context.startActivity(intent);

        } catch (Exception exception) {

            Log.e("playWith ", exception.getMessage());
            logEvent("playWith ", exception.getMessage(), "use External Player");
        }
    }

    /**
     * Wraps an `ACTION_SEND` intent carrying the URL as text in a chooser. Both intents get
     * `NEW_TASK` so a non-activity context can launch them. The event is logged after the chooser
     * starts.
     */
    public static void shareUrl(Context context, String url, String mimetype) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType(mimetype);

        Intent shareIntent = Intent.createChooser(sendIntent, "Share With");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shareIntent);
        logEvent("shareUrl", url, "share");

    }

    /**
     * Passes the stored activity to `FbAnalylitic.getInstance`; before `setMainActivity` runs,
     * that argument is null.
     */
    public static void logEvent(String name, String desc, String type) {
        FbAnalylitic.getInstance(GoldenUtils.getMainActivity())
                .logEvent(name, desc, type);
    }


    /**
     * `screenBrightness` is -1 when the window follows the system setting; values from 0 to 1 are
     * overrides. The stored activity must be set.
     */
    public static float getBrightness() {

        return getMainActivity().getWindow().getAttributes().screenBrightness;
    }

    /**
     * Changing the attributes object alone has no effect; it must be set back on the window. A
     * negative value returns control to the system setting.
     */
    public static void setBrightness(float value) {
        if (getMainActivity() != null) {
            WindowManager.LayoutParams lp = getMainActivity().getWindow().getAttributes();
            lp.screenBrightness = value;
            getMainActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * Opens the Wi-Fi display settings screen first and falls back to the cast settings screen; if
     * neither can be opened, it shows a toast. The Wi-Fi state is only recorded in the analytics
     * text.
     */
    public static void enableScreenMirroring(Context context) {

        boolean isConnectedToWifi = Network.isConnectedToWifi(context);
        try {
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            context.startActivity(intent);
            logEvent("try Screen Mirror", "android.settings.WIFI_DISPLAY_SETTINGS and " + "isConnectedToWifi " + isConnectedToWifi, "enableScreenMirroring");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("android.settings.CAST_SETTINGS");
                context.startActivity(intent);
                logEvent("try Screen Mirror", "android.settings.CAST_SETTINGS and " + isConnectedToWifi, "enableScreenMirroring");
            } catch (Exception e2) {

                logEvent("catch Screen Mirror", "Device not supported", "enableScreenMirroringError");
                AlertDialogs.showToast(context, "Device not supported");
            }
        }
    }

    /**
     * Same store-then-web fallback as `launchInstallAppProcess`, with a toast on the web path. The
     * analytics event is logged on both paths.
     */
    public static void rate_this_app(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
        logEvent("rate_this_app", "rate_this_app", "rate app");
    }


    public interface OnCountDownListener {
        void onTick();

        void onFinish();
    }

    /**
     * The listener receives no remaining-time value. A null listener is allowed and makes the
     * ticks silent. The timer starts at once and is not returned, so callers cannot cancel it.
     * `CountDownTimer` needs a thread with a Looper. For example, 5000 and 1000 give ticks about
     * every second, then `onFinish`.
     */
    public static void CountDown(int millisinfuture, int countDownInterval, OnCountDownListener countDownListener) {
        new CountDownTimer(millisinfuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownListener != null)
                    countDownListener.onTick();
            }

            @Override
            public void onFinish() {
                if (countDownListener != null)
                    countDownListener.onFinish();
            }
        }.start();
    }
}
