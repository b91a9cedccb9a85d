/*
 * Turns a GoldenItem into a cast MediaData description. Local audio and video are addressed
 * through the device's own HTTP server, and other items keep their own URLs.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velratix.pro.general.MediaType;
import com.velratix.pro.player.GoldenItem;
import com.google.android.exoplayer2.util.Log;
import com.mradzinski.caster.MediaData;

public class CastUtils {

    public static MediaData createmediaData (Context context, GoldenItem goldenItem){
        String url, img;
        if (goldenItem.getType() == MediaType.AUDIO || goldenItem.getType() == MediaType.VIDEO){
            // local media is served by the app's own server
            url = "http://" + Network.getIpAddress(context) + ":" + Network.PORT + goldenItem.getUrl();
            img = "http://" + Network.getIpAddress(context) + ":" + Network.PORT + "/" + goldenItem.getBitmapURL();
        }else{
            url = goldenItem.getUrl();
            img = goldenItem.getBitmapURL();
        }

        MediaData.Builder builder = new MediaData.Builder(url);
        // The HLS mime type selects stream type 2 and anything else selects 1. The check uses the
        // item's own URL, not the rewritten one.
        if (GoldenUtils.getMimeType(goldenItem.getUrl()).equals("application/x-mpegURL")) {
            builder.setStreamType(2);
            Log.e("CastUtils", "cast live: " + goldenItem.getUrl());
        }else{
            Log.e("CastUtils", "cast vod: " + goldenItem.getUrl());
            builder.setStreamType(1);
        }
        builder.setContentType(goldenItem.getMimeType())
                .setTitle(goldenItem.getTitle())
                .setPlaybackRate(1.0)
                .setAutoPlay(true);

        if (goldenItem.getType() == MediaType.AUDIO){
            builder.setMediaType(3);
        } else{
            builder.setMediaType(1);
        }

        // For local items img always carries the server prefix, so only other items can end up
        // without a thumbnail.
        if (!TextUtils.isEmpty(img)) {
            builder.setThumbnailUrl(img);
        }

        return builder.build();
    }
}
