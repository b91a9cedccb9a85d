/*
 * Supplies Glide's list preloader with one audio track per adapter position and builds the image
 * request for that track's art. getPreloadItems picks the item, and getPreloadRequestBuilder turns
 * it into a Glide request; both use the list and context given to the constructor.
 */
package com.velratix.pro.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

public class AudioPreloadModelProvider implements ListPreloader.PreloadModelProvider {
    private Context context;
    private List<audioContent> audioContentList;

    public AudioPreloadModelProvider(Context context, List<audioContent> audioContentList){
        this.context=context;
        this.audioContentList=audioContentList;
    }

    @NonNull
    @Override
    public List<audioContent> getPreloadItems(int position) {
        // A null or empty list, or a position at or past the end, yields no items, so nothing is
        // preloaded there; with five tracks, position 5 returns an empty list.
        if(audioContentList == null || audioContentList.isEmpty() || audioContentList.size() <= position)
            return Collections.emptyList();
        return Collections.singletonList(audioContentList.get(position));
    }

    @Nullable
    @Override
    public RequestBuilder getPreloadRequestBuilder(@NonNull Object item) {
        if(item instanceof audioContent){
            return Glide.with(context)
                    .load(((audioContent)item).getArt_uri())
                    .apply(new RequestOptions()
                    .placeholder(R.drawable.music_placeholder)
                    .centerCrop())
                    .circleCrop()
                    .centerCrop();
        }
        // Null means no request for items that are not audio tracks.
        return null;
    }
}
