package com.velratix.pro.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * Supplies nothing to preload, because both methods return null.
 */
public class GoldenPreloadModelProvider implements ListPreloader.PreloadModelProvider {
    @Override
    public List getPreloadItems(int position) {
        return null;
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull Object item) {
        return null;
    }
}
