/*
 * Produces bitmaps for media: video thumbnails from a path, a media-store id or an extracted
 * frame, images decoded from resources and content URIs, and artwork for a `GoldenItem` in the
 * player notification. Artwork is fetched either through Glide or by a `Runnable` that downloads
 * the URL directly. Both paths fall back to the `music_placeholder` drawable and deliver the
 * bitmap to a `PlayerNotificationManager.BitmapCallback`. The Glide path puts only its failure
 * placeholder in the caller's id-keyed map, while the `Runnable` stores every bitmap it decodes or
 * substitutes.
 */
package com.velratix.pro.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velratix.pro.R;
import com.velratix.pro.player.GoldenItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class ImageUtils {


    /**
     * Builds a thumbnail from a file path at `MINI_KIND` size; returns null when no frame can be
     * produced.
     */
    public static Bitmap getThumblineImage(String videoURL) {
        return ThumbnailUtils.createVideoThumbnail(
                videoURL,
                MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * If the full decode throws or runs out of memory, it retries with `inSampleSize` 4. That
     * shrinks each side by four, so an 800x600 image becomes 200x150, one sixteenth of the pixels.
     */
    public static Bitmap getBitmapFromRessources(Context context, int id) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        } catch (Exception | OutOfMemoryError e) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            options.inDither = false;
            options.outHeight = 100;
            options.outWidth = 100;
            bitmap = BitmapFactory.decodeResource(context.getResources(), id, options);
        }
        return bitmap;
    }

    /**
     * Asks the media store for the `MICRO_KIND` thumbnail of a video by its id, decoded without
     * further down-sampling.
     */
    public static Bitmap getBitmapByVideoId(Context context, long videoId) {
        ContentResolver crThumb = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        return MediaStore.Video.Thumbnails.getThumbnail(crThumb, videoId, MediaStore.Images.Thumbnails.MICRO_KIND, options);
    }


    /**
     * Takes the frame closest to 1 microsecond, not just the nearest sync frame. The empty header
     * map is used on API 14 and above. Any exception is rethrown as a `Throwable` with the
     * original message, and the retriever is released on every path.
     */
    public static Bitmap retriveVideoFrameFromVideo( Context context, String videoPath) throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(context, Uri.parse(videoPath));
            bitmap = mediaMetadataRetriever.getFrameAtTime(1,MediaMetadataRetriever.OPTION_CLOSEST);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"+ e.getMessage());
        }
        finally
        {
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Returns null when the stream cannot be opened or the data does not decode.
     */
    public  static Bitmap getBitmapFromMdiaStore( Context context, Uri selectedImageURI) {
        Bitmap image = null;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(selectedImageURI);

            // Decode Bitmap
            image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }



    /**
     * `submit(100,100)` loads a 100x100 bitmap off the main thread. Returning false from both
     * listener methods lets Glide carry on with its normal handling. The callback always receives
     * a bitmap, using the placeholder on failure or a null result.
     */
    public static void getBitmapFromUrlByGlide(final Context context,
                                               GoldenItem item,
                                               PlayerNotificationManager.BitmapCallback callback,
                                               Map<Long, Bitmap> bitmapMaps)
    {
        Glide.with(context)
                .asBitmap()
                .load(item.getBitmapURL())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Bitmap bit= getBitmapFromRessources(context,R.drawable.music_placeholder);
                        bitmapMaps.put(item.getId(),bit);
                        callback.onBitmap(bit);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bit =resource;
                        if (resource==null)
                            bit= getBitmapFromRessources(context,R.drawable.music_placeholder);
                        callback.onBitmap(bit);
                        return false;
                    }
                }).submit(100,100);
    }

    /**
     * Does a blocking network download in `run`, so it must be run on a background thread; Android
     * rejects network access on the main thread.
     */
    public static class GetBitmapTask implements Runnable {
        private Context context;
        private GoldenItem item;
        private final PlayerNotificationManager.BitmapCallback callback;
        private Map<Long, Bitmap> bitmapMaps;

        public GetBitmapTask(Context context,
                             GoldenItem item,
                             PlayerNotificationManager.BitmapCallback callback,
                             Map<Long, Bitmap> bitmapMaps) {
            this.context = context;
            this.item = item;
            this.callback = callback;
            this.bitmapMaps = bitmapMaps;
        }


        /**
         * An undecodable response is replaced by the placeholder and still cached under the item
         * id before the callback. On an `IOException`, including a malformed URL, the placeholder
         * goes only to the callback. Other runtime exceptions propagate out of `run`.
         */
        @Override
        public void run() {
            try {
                URL url = new URL(item.getBitmapURL());
                URLConnection connection = url.openConnection();

                InputStream is = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                if (bitmap == null)
                    bitmap = getBitmapFromRessources(this.context, R.drawable.music_placeholder);

                bitmapMaps.put(item.getId(), bitmap);
                callback.onBitmap(bitmap);

            } catch (IOException e) {
                callback.onBitmap(getBitmapFromRessources(this.context, R.drawable.music_placeholder));
            }
        }
    }

}
