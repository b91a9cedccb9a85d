/*
 * Reads audio rows from the MediaStore through MediaFacer.query and groups them into albums,
 * artists and folders. Each cursor row becomes an audioContent in query, which also builds its
 * album art and content URIs. Albums group all rows by art URI; artists need one filtered query
 * per id, each grouped into albums; folders come from one path-sorted query grouped by parent
 * directory. Groups keep first-seen order, so each query's sort order sets both group and member
 * order.
 */
package com.velratix.pro.MediaFacer;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import com.velratix.pro.MediaFacer.mediaHolders.audioAlbumContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioArtistContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.MediaFacer.mediaHolders.audioFolderContent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Audio rows of the MediaStore, and the albums (by album id), artists (by artist id) and folders
 * (by the file's parent directory) grouped from them.
 */
public class AudioGet {

    public static final Uri externalContentUri = Media.EXTERNAL_CONTENT_URI;
    /**
     * The art URI is this prefix plus the album id, so album id 7 gives ".../albumart/7"; albums
     * groups on that string.
     */
    private static final String ALBUM_ART = "content://media/external/audio/albumart/";
    /**
     * The order must match the indexes read in query: 0 is _ID, 5 is ALBUM_ID, 10 is
     * DATE_MODIFIED.
     */
    private static final String[] COLUMNS = {Media._ID, Media.DISPLAY_NAME, Media.TITLE, Media.ARTIST,
            Media.ALBUM, Media.ALBUM_ID, Media.DATA, Media.SIZE, Media.DURATION, Media.DATE_ADDED, Media.DATE_MODIFIED};

    private final Context context;

    AudioGet(Context context) {
        this.context = context;
    }

    public ArrayList<audioContent> getAllAudioContent(Uri contentLocation) {
        return query(contentLocation, null, null, Media.TITLE + " ASC");
    }

    public ArrayList<audioAlbumContent> getAllAlbums(Uri contentLocation) {
        return albums(getAllAudioContent(contentLocation));
    }

    /** The distinct artist ids, in artist name order. */
    public ArrayList<String> getAllArtistIds(Uri contentLocation) {
        // The set drops repeated ids and keeps the first occurrence, so ids "3","3","1" in
        // artist-name order give ["3","1"].
        return new ArrayList<>(new LinkedHashSet<>(MediaFacer.query(context, contentLocation,
                new String[]{Media.ARTIST_ID}, null, null, Media.ARTIST + " ASC", c -> c.getString(0))));
    }

    public ArrayList<audioArtistContent> getAllArtists(ArrayList<String> artistIds, Uri contentLocation) {
        ArrayList<audioArtistContent> artists = new ArrayList<>();
        for (String id : artistIds) {
            // Each id costs a separate query; an id with no rows at this URI adds no artist.
            ArrayList<audioContent> audios = query(contentLocation, Media.ARTIST_ID + " = ?", new String[]{id}, Media.TITLE + " ASC");
            if (!audios.isEmpty()) {
                // The artist's name is taken from its first row in title order.
                artists.add(new audioArtistContent(audios.get(0).getArtist(), albums(audios)));
            }
        }
        return artists;
    }

    public ArrayList<audioFolderContent> getAllAudioFolderContent() {
        LinkedHashMap<String, audioFolderContent> folders = new LinkedHashMap<>();
        // This uses externalContentUri rather than a caller's URI; the path sort orders folders by
        // their first file's path.
        for (audioContent audio : query(externalContentUri, null, null, Media.DATA + " ASC")) {
            File dir = new File(audio.getFilePath()).getParentFile();
            // Keyed by full path, so two directories with the same name in different places stay
            // separate groups.
            audioFolderContent folder = folders.get(dir.getPath());
            if (folder == null) {
                folders.put(dir.getPath(), folder = new audioFolderContent(dir.getName()));
            }
            folder.getMusicFiles().add(audio);
        }
        return new ArrayList<>(folders.values());
    }

    /** Groups by album id, which the art uri ends with. */
    private static ArrayList<audioAlbumContent> albums(List<audioContent> audios) {
        LinkedHashMap<String, audioAlbumContent> albums = new LinkedHashMap<>();
        for (audioContent audio : audios) {
            audioAlbumContent album = albums.get(audio.getArt_uri());
            if (album == null) {
                albums.put(audio.getArt_uri(), album = new audioAlbumContent(audio.getAlbum(), audio.getArt_uri()));
            }
            album.getAudioContents().add(audio);
        }
        return new ArrayList<>(albums.values());
    }

    private ArrayList<audioContent> query(Uri uri, String selection, String[] selectionArgs, String sortOrder) {
        // The content URI appends the row id, so id 42 gives the collection URI plus "/42".
        return MediaFacer.query(context, uri, COLUMNS, selection, selectionArgs, sortOrder, c -> new audioContent(
                c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                ALBUM_ART + c.getLong(5), c.getString(6), ContentUris.withAppendedId(uri, c.getLong(0)).toString(),
                c.getLong(7), c.getLong(8), c.getLong(9), c.getLong(10)));
    }
}
