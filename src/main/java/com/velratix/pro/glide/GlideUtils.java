/*
 * Tints an activity's toolbar and status bar from the colours of an image loaded by URL.
 * ChangeColorTheme loads a GoldenItem's image as a 500x500 bitmap in the background. When it
 * arrives, setToolbarColor builds a palette and applies its vibrant colour, or theme colours if
 * there is none. The remaining helpers build palettes and scale colour channels.
 */
package com.velratix.pro.glide;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.velratix.pro.R;
import com.velratix.pro.player.GoldenItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.MaterialToolbar;

public class GlideUtils {

    public static void createPaletteAsync(Activity activity, Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            public void onGenerated(Palette p) {
            }
        });
    }

    private static Palette createPaletteSync(Bitmap bitmap) {
        return Palette.from(bitmap).generate();
    }

    /**
     * Scales each RGB channel by factor and keeps alpha unchanged; channels are capped at 255 for
     * factors above 1. With factor 0.62, a channel of 200 becomes round(124.0) = 124.
     */
    private static int manipulateColor(int color, float factor) {
        int alpha = Color.alpha(color);
        int red = Math.round(Color.red(color) * factor);
        int green = Math.round(Color.green(color) * factor);
        int blue = Math.round(Color.blue(color) * factor);
        return Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
    }

    /**
     * Needs a MaterialToolbar with id topAppBar in the activity's layout; the palette is computed
     * synchronously on the calling thread.
     */
    private static void setToolbarColor(Activity activity, Bitmap bitmap) {
        Palette palette = createPaletteSync(bitmap);
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();

        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        int primaryColor =  ContextCompat.getColor(activity,R.color.colorPrimaryDark);
        int titleColor =  ContextCompat.getColor(activity,R.color.colorPrimary);

        // Without a vibrant swatch, colorPrimaryDark and colorPrimary from the theme stay in use
        // for background and title.
        if (vibrantSwatch != null) {
            primaryColor = vibrantSwatch.getRgb();
            titleColor = vibrantSwatch.getTitleTextColor();
            Log.e("ChangeColorTheme", "setToolbarColor");
        }
        toolbar.setBackgroundColor(
                primaryColor);
        toolbar.setTitleTextColor(titleColor);
        activity.getWindow().setStatusBarColor(primaryColor);
    }

    public static void ChangeColorTheme(Activity activity, GoldenItem goldenItem) {
        Log.e("ChangeColorTheme", "begin " + goldenItem.getBitmapURL());

        Glide.with(activity)
                .asBitmap()
                .load(goldenItem.getBitmapURL())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e("ChangeColorTheme", "onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        if (resource != null)
                            activity.runOnUiThread(() -> GlideUtils.setToolbarColor(activity, resource));
                        Log.e("ChangeColorTheme", "onResourceReady");
                        return false;
                    }
                })
                .submit(500, 500);

    }

    private static void changePrimaryAndSecondaryColor(Activity activity, Bitmap bitmap) {

        ActionBar actionBar = activity.getActionBar();
        Palette palette = createPaletteSync(bitmap);
        // Takes the muted colour, or black if none is found, and darkens it by 0.62 for the action
        // bar and 0.32 for the status bar; a muted (100,150,200) gives (62,93,124) and (32,48,64).
        // Nothing changes when the activity has no framework action bar.
        int primaryColor = palette.getMutedColor(Color.BLACK);
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(manipulateColor(primaryColor, 0.62f)));
            activity.getWindow().setStatusBarColor(manipulateColor(primaryColor, 0.32f));
        }
    }
}
