/*
 * Reads and creates audio playlists in the Android MediaStore through a ContentResolver.
 * getPlaylistcursor queries the external playlists table sorted by name, and getAllPlaylist walks
 * that cursor into Playlist objects, then closes it. get_audio_playlist_members_uri builds the
 * members URI for a playlist id, picking its base by platform version, and addNewPlaylist inserts
 * a row carrying only a name. The methods are static and share only the playlistURI field.
 */
package com.velratix.pro.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class PlaylistRepository {

    /**
     * Base URI for both the query in getPlaylistcursor and the insert in addNewPlaylist; on Q and
     * later the members URI is built from a different base.
     */
    private static Uri playlistURI = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

    public static Cursor getPlaylistcursor(Context context) {
        ContentResolver cr = context.getContentResolver();
        // Only these four columns are requested, so getAllPlaylist can read no others from the
        // cursor.
        String[] projection =

                {

                        MediaStore.Audio.Playlists._ID,

                        MediaStore.Audio.Playlists.NAME,

                        MediaStore.Audio.Playlists.DATE_ADDED,
                       MediaStore.Audio.Playlists.DATE_MODIFIED,
                };
        String sortOrder = MediaStore.Audio.Playlists.NAME +  " ASC";
        // With no selection every playlist row is returned; ContentResolver.query may return null,
        // and whoever receives the cursor must close it.
        return cr.query(playlistURI,projection,null,null,sortOrder);
    }




    /**
     * Returns an empty list, not null, when the query yields no cursor or no rows.
     */
    public static List<Playlist> getAllPlaylist(Context context) {

        Cursor cursor = getPlaylistcursor(context);
        List<Playlist> playlists = new ArrayList<>();
        if(cursor!=null) {

            // We now have a valid Cursor. Loop over it to populate the
            // Playlist objects
            int idColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Playlists._ID);
            int nameColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Playlists.NAME);
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
            // projection; the indexes are looked up once, before the loop.
            int date_addedcol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.DATE_ADDED);

            int date_modifiedcol = cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.DATE_MODIFIED);


            // A fresh cursor sits before the first row, so moveToNext visits each row once and
            // ends at once on an empty result.
            while (cursor.moveToNext()) {

                // Get the field values
                long thisID = cursor.getLong(idColumn);

                String thisName = cursor.getString(nameColumn);

                // Both dates are copied as raw longs without conversion; MediaStore keeps them in
                // seconds since the epoch.
                long thisDate_added = cursor.getLong(date_addedcol);
                long thisDate_modified = cursor.getLong(date_modifiedcol);


                Playlist playlist = new Playlist();
                playlist.setId(thisID);
                playlist.setName(thisName);
                playlist.setDate_added(thisDate_added);
                playlist.setDate_modified(thisDate_modified);
                playlists.add(playlist);
            }
            // Closed here because this method obtained the cursor and does not return it.
            cursor.close();
        }
        return playlists;
    }

     /**
      * Appends the id and then the Members content directory to a playlists base URI; for id 42
      * the path gains the segment 42 followed by that directory, on either branch.
      */
     public static Uri get_audio_playlist_members_uri(long playlistId) {
        // From Android 10 (Q) the base comes from getContentUri on the primary external volume;
        // older versions use EXTERNAL_CONTENT_URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Audio.Playlists.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    .buildUpon().appendEncodedPath(Long.toString(playlistId)).appendEncodedPath(MediaStore.Audio.Playlists.Members.CONTENT_DIRECTORY)
                    .build();
        } else
            return MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI
                    .buildUpon()
                    .appendEncodedPath(Long.toString(playlistId))
                    .appendEncodedPath(MediaStore.Audio.Playlists.Members.CONTENT_DIRECTORY)
                    .build();
    }



    /**
     * Only NAME is set, so other columns take the provider's defaults; the URI returned by insert
     * is discarded and nothing here checks for an existing playlist with the same name.
     */
    public static void addNewPlaylist(Context context, String name){
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Audio.Playlists.NAME, name);
        resolver.insert(playlistURI, contentValues);
    }

    public static List<Long> getAudioIdsByPlaylistId(long id) {

        return new ArrayList<>();
    }
}
