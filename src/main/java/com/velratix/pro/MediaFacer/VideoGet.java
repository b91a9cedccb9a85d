/*
 * Lists the device's videos from a MediaStore video table, all of them or those of one bucket, and
 * lists the buckets holding videos; each list goes through MediaFacer.query, which builds one
 * holder per row.
 */
package com.velratix.pro.MediaFacer;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;
import com.velratix.pro.MediaFacer.mediaHolders.videoFolderContent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Video rows of the MediaStore, and their folders (buckets, named after the parent directory).
 */
public class VideoGet {

    public static final Uri externalContentUri = Media.EXTERNAL_CONTENT_URI;
    /**
     * query reads these by index, 0 for _ID through 8 for DATE_MODIFIED, so moving a column means
     * renumbering there.
     */
    private static final String[] COLUMNS = {Media._ID, Media.DISPLAY_NAME, Media.DATA, Media.ARTIST,
            Media.ALBUM, Media.SIZE, Media.DURATION, Media.DATE_ADDED, Media.DATE_MODIFIED};

    private final Context context;

    VideoGet(Context context) {
        this.context = context;
    }

    public ArrayList<videoContent> getAllVideoContent(Uri contentLocation) {
        return query(contentLocation, null, null);
    }

    public ArrayList<videoContent> getAllVideoContentByBucket_id(String bucketId) {
        // Always the external table, whatever table the other lists read.
        return query(externalContentUri, Media.BUCKET_ID + " = ?", new String[]{bucketId});
    }

    public ArrayList<videoFolderContent> getVideoFolders(Uri contentLocation) {
        LinkedHashMap<String, videoFolderContent> folders = new LinkedHashMap<>();
        // Column 0 is the bucket id and column 1 the path; "/x/Movies/a.mp4" gives the folder name
        // "Movies".
        for (videoFolderContent folder : MediaFacer.query(context, contentLocation, new String[]{Media.BUCKET_ID, Media.DATA},
                null, null, Media.DATA + " ASC", c -> new videoFolderContent(new File(c.getString(1)).getParentFile().getName(), c.getString(0)))) {
            // Rows come by path ascending and only a bucket's first row is kept, in insertion
            // order.
            if (!folders.containsKey(folder.getBucket_id())) {
                folders.put(folder.getBucket_id(), folder);
            }
        }
        return new ArrayList<>(folders.values());
    }

    private ArrayList<videoContent> query(Uri uri, String selection, String[] selectionArgs) {
        // The item's uri is the queried uri with the row id appended, so id 42 adds "/42".
        return MediaFacer.query(context, uri, COLUMNS, selection, selectionArgs, Media.DISPLAY_NAME + " ASC", c -> new videoContent(
                c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                ContentUris.withAppendedId(uri, c.getLong(0)).toString(), c.getLong(5), c.getLong(6), c.getLong(7), c.getLong(8)));
    }
}
