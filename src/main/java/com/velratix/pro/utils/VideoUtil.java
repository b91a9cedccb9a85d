/*
 * Converts videoContent and videoFolderContent objects to and from JSON with one shared Gson
 * instance, and holds two process-wide static lists of those types. getRealPathFromURI asks the
 * content resolver for a single column of a content URI and returns that column's text from the
 * first row, turning any failure into an empty string.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class VideoUtil {
    /**
     * Static and mutable, so any code in the process can add to or clear these lists and every
     * reader sees the change.
     */
    public static final List<videoContent> VIDEO_CONTENTS = new ArrayList<>();
    public static final List<videoFolderContent> VIDEO_FOLDER_CONTENTS = new ArrayList<>();
    /**
     * serializeNulls makes null fields appear as JSON null instead of being dropped from the
     * output.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    public static String geStringfromVideo(videoContent videoContent) {
        return gson.toJson(videoContent);
    }

    public static videoContent getVideoFromGson(String json) {
        return gson.fromJson(json, videoContent.class);
    }

    public static String geStringfromVideoFolder(videoFolderContent videoFolderContent) {
        return gson.toJson(videoFolderContent, videoFolderContent.class);
    }

    public static videoFolderContent getVideoFolderFromGson(String json) {
        return gson.fromJson(json, videoFolderContent.class);
    }

    /**
     * Reads the given MediaStore column of the content URI, or returns an empty string on failure.
     *
     * @param context
     * @param contentUri
     * @param mediastoreproperty
     * @return String
     */
    public static String getRealPathFromURI(Context context, Uri contentUri, String mediastoreproperty) {
        // Declared outside the try so the finally block can close it on both the success and the
        // failure path.
        Cursor cursor = null;
        try {
            String[] proj = {mediastoreproperty};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // A null cursor or a missing column throws here, and the catch then returns "".
            int column_index = cursor.getColumnIndexOrThrow(mediastoreproperty);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs after the return value has been read, so the string is taken before the cursor
            // closes.
            if (cursor != null) cursor.close();
        }
    }
}
