/*
 * Supplies ExoPlayer's PlayerNotificationManager with the current track's title, text, subtext,
 * tap action and large icon. Each getter reads the GoldenItem stored as the tag of the player's
 * current MediaItem. When there is none, it falls back to an empty string or a placeholder
 * drawable. Artwork goes through getBitmap, which caches bitmaps by item id in bitmapMaps, so
 * repeated notification updates for the same track reuse the first image found.
 */
package com.velratix.pro.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;

import com.velratix.pro.MainActivity;
import com.velratix.pro.R;
import com.velratix.pro.general.MediaType;
import com.velratix.pro.utils.ImageUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.HashMap;
import java.util.Map;

public class DescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    private final String TAG = DescriptionAdapter.class.getSimpleName();
    private Context context;
    /**
     * Cache of large icons keyed by GoldenItem id; the shown code only adds entries, and the map
     * is also handed to the Glide loader.
     */
    private Map<Long, Bitmap> bitmapMaps;

    public DescriptionAdapter(Context context) {
        this.context = context;
        bitmapMaps = new HashMap<>();
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        if (player == null) {
            return "";
        }
        MediaItem mediaItem = player.getCurrentMediaItem();
        // Tags on media items must be GoldenItem instances for the cast below to succeed.
        if (mediaItem != null && mediaItem.localConfiguration.tag != null) {
            GoldenItem goldenItem = (GoldenItem) mediaItem.localConfiguration.tag;
            return goldenItem.getTitle();
        }
        return "";
    }

    @Nullable
    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intent intent = new Intent(context, MainActivity.class);
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is used there and FLAG_UPDATE_CURRENT on older versions; both open MainActivity with
        // request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

    }

    @Nullable
    @Override
    public CharSequence getCurrentContentText(Player player) {
        if (player == null) {
            return "";
        }
        MediaItem mediaItem = player.getCurrentMediaItem();
        if (mediaItem != null && mediaItem.localConfiguration.tag != null) {
            GoldenItem goldenItem = (GoldenItem) mediaItem.localConfiguration.tag;
            return goldenItem.getDescription();
        }
        return "";
    }

    @Nullable
    @Override
    public CharSequence getCurrentSubText(Player player) {
        MediaItem mediaItem = player.getCurrentMediaItem();
        if (mediaItem != null && mediaItem.localConfiguration.tag != null) {
            GoldenItem goldenItem = (GoldenItem) mediaItem.localConfiguration.tag;
            return goldenItem.getSubtext();
        }
        return "";
    }

    @Nullable
    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Bitmap bitmap = null;
        MediaItem mediaItem = player.getCurrentMediaItem();
        if (mediaItem != null && mediaItem.localConfiguration.tag != null) {
            GoldenItem goldenItem = (GoldenItem) mediaItem.localConfiguration.tag;
            bitmap = getBitmap(goldenItem, callback);
            // While no art is found, the placeholder fills the icon, so a track without art still
            // gets one.
            if (bitmap == null){
                bitmap = ImageUtils.getBitmapFromRessources(context, R.drawable.music_placeholder);
            }
        } else {
            bitmap = ImageUtils.getBitmapFromRessources(context, R.drawable.music_placeholder);
        }
        return bitmap;
    }

    private Bitmap getBitmap(GoldenItem goldenItem, PlayerNotificationManager.BitmapCallback callback) {
        // A cached bitmap wins over every lookup below, so an item's art is looked up once per id
        // for the life of this adapter.
        if (bitmapMaps.containsKey(goldenItem.getId())) {
            return bitmapMaps.get(goldenItem.getId());
        }
        Bitmap tempImg = null;
        // Audio art is read from the MediaStore URI in bitmapURL and video art by the video id;
        // IPTV, link and untyped items skip both and go straight to the Glide path.
        if (goldenItem.getType() == MediaType.AUDIO) {
            Uri uri = Uri.parse(goldenItem.getBitmapURL());
            tempImg = ImageUtils.getBitmapFromMdiaStore(context, uri);
        } else if (goldenItem.getType() == MediaType.VIDEO) {
            try {
                tempImg = ImageUtils.getBitmapByVideoId(context, goldenItem.getId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (tempImg != null) {
            bitmapMaps.put(goldenItem.getId(), tempImg);
        } else {
            // With no local image, the item, the notification's callback and the cache go to the
            // Glide loader, and this call still returns null so the caller shows the placeholder
            // meanwhile.
            ImageUtils.getBitmapFromUrlByGlide(context, goldenItem, callback, bitmapMaps);
        }
        return tempImg;
    }

}
