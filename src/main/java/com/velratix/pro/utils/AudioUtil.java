/*
 * Holds shared in-memory lists of audio tracks, albums, artists and folders. One Gson instance
 * converts these media holders to and from JSON, so objects can travel as strings and be rebuilt.
 * Each toJson helper pairs with a fromJson helper for the same type. showAudioInfo opens the info
 * dialog for one track. onCreateLoader queries MediaStore for audio files and only logs what it
 * finds.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.loader.content.Loader;

import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;
import com.velratix.pro.ui.audio.fragments.audioInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AudioUtil {

    /**
     * final fixes only the reference; the contents of these lists stay mutable and unsynchronized.
     */
    public static final List<audioContent> allAudios = new ArrayList<>();
    public static final List<audioAlbumContent> allAlbums = new ArrayList<>();
    public static final List<audioArtistContent> allArtists = new ArrayList<>();
    public static final List<audioFolderContent> allFolders = new ArrayList<>();

    /**
     * serializeNulls writes null fields as JSON null instead of dropping them, so every field
     * appears in the string.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * A TypeToken keeps the element type that erasure removes, so a JSON array deserializes into
     * audioContent objects rather than generic maps.
     */
    private static final Type  audioListType = new TypeToken<List<audioContent>>(){}.getType();

    public static String geStringfromAudio (audioContent audio){
        return gson.toJson(audio, audioContent.class);
    }

    public static String geStringfromAlbum (audioAlbumContent album){
        return gson.toJson(album, audioAlbumContent.class);
    }

    public static audioAlbumContent getAlbumFromGson (String gsonAlbum){
        return gson.fromJson(gsonAlbum, audioAlbumContent.class);
    }

    public static String geStringfromFoder (audioFolderContent folder){
        return gson.toJson(folder, audioFolderContent.class);
    }

    public static audioFolderContent getFolderFromGson(String gsonFolder){
        return gson.fromJson(gsonFolder, audioFolderContent.class );
    }

    public static String geStringfromArtist (audioArtistContent artist){
        return gson.toJson(artist, audioArtistContent.class);
    }

    public static audioArtistContent getArtistFromGson (String gsonArtist){
        return gson.fromJson(gsonArtist, audioArtistContent.class);
    }

    public static audioContent getAudioFromGson (String gsonAudio){
        return gson.fromJson(gsonAudio, audioContent.class);
    }

    public static String getStringFromList (List<audioContent> audios){
        return  gson.toJson(audios, audioListType);
    }

    /**
     * Returns null for a null or empty string, as Gson.fromJson does.
     */
    public static List<audioContent> getListFromGson (String gsonAudios){
        return  gson.fromJson(gsonAudios, audioListType);
    }

    /**
     * The dialog fragment is shown under the tag audio_info, so FragmentManager.findFragmentByTag
     * can locate it later.
     */
    public static void showAudioInfo (audioContent audio, FragmentManager fragmentManager){
        final audioInfo audioInfo = new audioInfo();
        audioInfo.setAudio(audio);
        audioInfo.show(fragmentManager, "audio_info");
    }

    /** Logs the parent and display name of every audio file; always returns null. */
    public static Loader<Cursor> onCreateLoader (Context context, int id, Bundle args) {

        // The first column is an SQL COUNT aggregate aliased totalFiles. It sits next to the
        // parent id, file path and display name.
        String[] projection = {
                "COUNT(" + MediaStore.Audio.Media.DATA + ") AS totalFiles",
                MediaStore.Files.FileColumns.PARENT,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME
        };

        // Restricts the Files table to rows whose media type is audio; the query takes no
        // selection arguments.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ;

        String sort = MediaStore.MediaColumns.DISPLAY_NAME + " ASC";

        // Queries the external volume of the Files collection, sorted by display name in ascending
        // order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, null, sort);

        Log.e("Count ", "" + cursor.getCount());
        while (cursor.moveToNext()) {
            String parent = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.PARENT));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            // Empty or null values are skipped rather than logged.
            if (!TextUtils.isEmpty(parent)) {
                Log.e("onCreateLoader", parent);
            }
            if (!TextUtils.isEmpty(displayName)) {
                Log.e("onCreateLoader", displayName);
            }
        }
        cursor.close();

        return null;


    }
}
