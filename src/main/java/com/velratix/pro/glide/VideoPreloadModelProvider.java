/*
 * Feeds Glide's list preloader with video items, one per position, and builds a request that loads
 * each video's file path at the fixed size from Constants.
 */
package com.velratix.pro.glide;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.R;
import com.velratix.pro.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

public class VideoPreloadModelProvider implements ListPreloader.PreloadModelProvider {
private List<videoContent> videoContentList;
private Context context;

    public VideoPreloadModelProvider(List<videoContent> videoContentList, Context context){
        this.videoContentList = videoContentList;
        this.context = context;
    }

    @NonNull
    @Override
    public List<videoContent> getPreloadItems(int position) {
        // position must be a valid index into a non-null list.
        videoContent videoContent = videoContentList.get(position);
        // Skip items without a path to load from
        if (TextUtils.isEmpty(videoContent.getPath())) {
            // TextUtils.isEmpty treats a null path and an empty path alike.
            return Collections.emptyList();
        }
        return Collections.singletonList(videoContent);
    }

    @Nullable
    @Override
    public RequestBuilder getPreloadRequestBuilder(@NonNull Object item) {
        if(item instanceof videoContent){
            // Shows the music placeholder while loading and overrides the size so preloaded images
            // match the size the list requests.
            return Glide.with(context)
                    .load(((videoContent)item).getPath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.music_placeholder)
                            .centerCrop())
                            .override(Constants.VideoImageWeight, Constants.VideoImageHeight);
        }
        // Items that are not videos get no request.
        return null;
    }
}
