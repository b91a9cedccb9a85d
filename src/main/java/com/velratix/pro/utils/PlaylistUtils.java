/*
 * Logs every Playlist's toString at error level, either on the calling thread or on a new thread,
 * optionally after loading all playlists from PlaylistRepository.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.util.Log;

import com.velratix.pro.data.Playlist;
import com.velratix.pro.data.PlaylistRepository;

import java.util.List;

public class PlaylistUtils {
    public static void showAllplaylist(List<Playlist> playlists) {
        for (Playlist playlist : playlists) {
            Log.e("PlaylistUtils",playlist.toString());
        }
    }

    /**
     * The list is read later on the new thread, so changes the caller makes in the meantime can
     * appear in the log.
     */
    public static void showAllplaylistAsync(List<Playlist> playlists) {
        new Thread(() -> {
            showAllplaylist(playlists);
        }).start();
    }

    /**
     * The repository read runs on the new thread, so the caller is not blocked by it.
     */
    public static void showAllplaylistAsync(Context context) {
        new Thread(() -> {
           List<Playlist> playlists =  PlaylistRepository.getAllPlaylist(context);
            Log.e("showAllplaylistAsync ", "playlist siez = " +playlists.size());
            showAllplaylist(playlists);
        }).start();
    }
}
