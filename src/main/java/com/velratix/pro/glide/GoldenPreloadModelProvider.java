package com.velratix.pro.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

/**
 * Supplies nothing to preload: it gives no items and no request builder.
 */
public class GoldenPreloadModelProvider implements ListPreloader.PreloadModelProvider {
    @Override
    public List getPreloadItems(int position) {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull Object item) {
        return null;
    }
}
