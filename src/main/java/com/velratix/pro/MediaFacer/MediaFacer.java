package com.velratix.pro.MediaFacer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Entry point to the MediaStore queries: audio through {@link AudioGet}, video through
 * {@link VideoGet}, both over the given Context's ContentResolver.
 */
public class MediaFacer {

    public static AudioGet withAudioContex(Context context) {
        return new AudioGet(context);
    }

    public static VideoGet withVideoContex(Context context) {
        return new VideoGet(context);
    }

    /** Builds one item from the cursor's current row. */
    interface Row<T> {
        T read(Cursor cursor);
    }

    /** Runs the query and reads every row; no provider (null cursor) gives an empty list. */
    static <T> ArrayList<T> query(Context context, Uri uri, String[] projection, String selection,
                                  String[] selectionArgs, String sortOrder, Row<T> row) {
        ArrayList<T> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder)) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(row.read(cursor));
            }
        }
        return items;
    }
}
