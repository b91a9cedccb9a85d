/*
 * Feeds Glide's list preloader from one list that holds several media holder types: audio tracks,
 * videos, video folders, albums, artists and audio folders. For a position, getPreloadItems
 * returns that item only if it has one of these six types. getPreloadRequestBuilder then checks
 * the same types in the same order and hands off to a private builder that picks the image source
 * and placeholder for that type. The two methods must accept the same set of types, so a type
 * added to one also needs adding to the other.
 */
package com.velratix.pro.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.velratix.pro.R;
import com.velratix.pro.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

public class GeneralPreloadModelProvider implements ListPreloader.PreloadModelProvider {
    private Context context;
    private List<? extends Object> items;

    public GeneralPreloadModelProvider(Context context, List<? extends Object> items){
        this.context=context;
        this.items=items;
    }

    @NonNull
    @Override
    public List<Object> getPreloadItems(int position) {
        // Guards against a null or empty list and against positions at or beyond the end; with
        // three items, position 3 returns an empty list.
        if(items == null || items.isEmpty() || items.size() <= position)
            return Collections.emptyList();
        Object item = items.get(position);
        if(item instanceof videoContent)
            return Collections.singletonList(item);
        if(item instanceof audioContent)
            return Collections.singletonList(item);
        if(item instanceof videoFolderContent)
            return Collections.singletonList(item);
        if(item instanceof audioAlbumContent)
            return Collections.singletonList(item);
        if(item instanceof audioArtistContent)
            return Collections.singletonList(item);
        if(item instanceof audioFolderContent)
            return Collections.singletonList(item);
        // Items of any other type are left out, so the preloader skips that position.
        return Collections.emptyList();
    }


    @Nullable
    @Override
    public RequestBuilder getPreloadRequestBuilder(@NonNull Object item) {
        if(item instanceof videoContent) {
            return makeVideoBuilder(item);
        }
        if(item instanceof audioContent){
            return makeAudioBuilder(item);
        }
        if(item instanceof videoFolderContent){
            return makeVideoFolderBuilder(item);
        }
        if(item instanceof audioAlbumContent){
            return makeAudioAlbumBuilder(item);
        }
        if(item instanceof audioArtistContent){
            return makeArtistBuilder(item);
        }
        if(item instanceof audioFolderContent){
            return makeAudioFolderBuilder(item);
        }
        // Null means no request is built for an item of an unlisted type.
        return null;
    }

    private RequestBuilder makeAudioFolderBuilder(Object item) {
        audioFolderContent audioFolderContent = (audioFolderContent)item;
        // Loads the art of the first entry in the folder's music files, so the folder is expected
        // to hold at least one file; the folder icon shows until the art loads.
        return Glide.with(context)
                .load(audioFolderContent.getMusicFiles().get(0).getArt_uri())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_folder_black_24dp)
                        .centerCrop())
                .circleCrop()
                .centerCrop();
    }

    private RequestBuilder makeArtistBuilder(Object item) {
        audioArtistContent artistContent = (audioArtistContent)item;
        // Uses the art URI of the artist's first album, so at least one album is expected; the
        // folder icon shows until it loads.
        return Glide.with(context)
                .load(artistContent.getAlbums().get(0).getAlbumArtUri())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_folder_black_24dp)
                        .centerCrop())
                .circleCrop()
                .centerCrop();
    }

    @NonNull
    private RequestBuilder makeAudioAlbumBuilder(Object item) {
        audioAlbumContent albumContent = (audioAlbumContent)item;
        // Albums load their own art URI with the folder icon as placeholder and, unlike the audio
        // builders, get no circle crop.
        return Glide.with(context)
                .load(albumContent.getAlbumArtUri())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_folder_black_24dp)
                        .centerCrop());
    }

    @NonNull
    private RequestBuilder makeVideoFolderBuilder(Object item) {
        // Every video folder gets the same bundled folder icon; the item itself is not read.
        return Glide.with(context)
                .load(R.drawable.ic_folder_black_24dp)
                .centerCrop();
    }

    @NonNull
    private RequestBuilder makeAudioBuilder(Object item) {
        return Glide.with(context)
                .load(((audioContent)item).getArt_uri())
                .apply(new RequestOptions()
                .placeholder(R.drawable.music_placeholder)
                .centerCrop())
                .circleCrop()
                .centerCrop();
    }

    @NonNull
    private RequestBuilder makeVideoBuilder(Object item) {
        // Loads from the video's file path and overrides the target size with the width and height
        // from Constants.
        return Glide.with(context)
                .load(((videoContent)item).getPath())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.music_placeholder)
                        .centerCrop())
                .override(Constants.VideoImageWeight, Constants.VideoImageHeight);
    }
}
