/*
 * Wraps one private SharedPreferences file, named by PREF_APP, with typed getters and setters, and
 * builds player-state persistence on top of them. Two independent snapshots are kept: a whole
 * playlist with an item index and a position, and a single current item with its own position.
 * Items and lists are turned into strings by GoldenUtils before storage and parsed back after
 * reading. Every write uses apply(), so the in-memory value changes at once and the disk write
 * happens later. Reads of absent keys return 0, false, "" or an empty set.
 */
package com.velratix.pro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velratix.pro.player.GoldenItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SharedPrefUtils {
    private static final String PREF_APP = "pref_app";
    private static final String CURRENTPLAYLIST = "currentPlaylist";
    /**
     * Saved data is found by this stored key text, not by the constant's name, so editing the text
     * makes previously saved values unreachable.
     */
    private static final String CURRENTITEMINDEX = "curentItemIndex";
    private static final String CURRENTPOS = "currentPos";
    private static final String CURRENT_PLAYE_ITEM = "CURRENT_PLAYE_ITEM";
    /**
     * The value kept under this key is a long playback position, written and read only through the
     * long helpers below.
     */
    private static final String CURRENT_PLAYER_ITEM_POS = "CURRENT_PLAYER_ITEM_INDEX";

    /**
     * Each of the three values goes through its own editor and apply(), so they are not committed
     * as one unit.
     */
    public static void savePlayerState(Context context, ArrayList<GoldenItem> list, int index, long pos) {
        saveStringData(context, CURRENTPLAYLIST, GoldenUtils.getStringFromGoldenList(list));
        saveIntData(context, CURRENTITEMINDEX, index);
        saveLongData(context, CURRENTPOS, pos);
    }

    public static void saveCurrentPlayerItem(Context context, GoldenItem item, long pos) {
        // A null item writes nothing, leaving the previously saved item and position in place.
        if (item != null) {
            saveStringData(context, CURRENT_PLAYE_ITEM, GoldenUtils.getStringFromGoldenItem(item));
            saveLongData(context, CURRENT_PLAYER_ITEM_POS, pos);
        }
    }

    public static GoldenItem getCURRENT_PLAYE_ITEM(Context context) {
        String value = getStringData(context, CURRENT_PLAYE_ITEM);
        // An absent key comes back as "" from getStringData, so null is returned instead of
        // parsing an empty string.
        if (TextUtils.isEmpty(value)) return null;
        return GoldenUtils.getGoldenItemFromString(value);
    }

    public static long getCURRENT_PLAYER_ITEM_POS(Context context) {
        return getLongData(context, CURRENT_PLAYER_ITEM_POS);
    }


    public static ArrayList<GoldenItem> getCurrentPlaylist(Context context) {
        ArrayList<GoldenItem> arrayList = new ArrayList<>();
        String json = getStringData(context, CURRENTPLAYLIST);
        // With nothing stored the fresh empty list is returned; otherwise the result is whatever
        // GoldenUtils parses.
        if (!TextUtils.isEmpty(json)) arrayList = GoldenUtils.getListFromGsonString(json);
        return arrayList;
    }

    public static int getCurrentItemIndex(Context context) {
        return getIntData(context, CURRENTITEMINDEX);
    }

    public static long getCurrentPos(Context context) {
        return getLongData(context,CURRENTPOS);
    }

    /**
     * Stores the date as epoch milliseconds, readable with getLongData and new Date(millis); a
     * null time throws before anything is written.
     */
    public static void storeDateInSharedPref(Context context, String key, Date time) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putLong(key, time.getTime()).apply();
    }

    /**
     * Removes every key in PREF_APP, including both player-state snapshots.
     */
    public static void cleardata(Context context) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static boolean getBooleanData(Context context, String key) {
        return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void saveLongData(Context context, String key, long data) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putLong(key, data).apply();
    }

    public static long getLongData(Context context, String key) {
        return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void saveIntData(Context context, String key, int data) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putInt(key, data).apply();
    }

    public static int getIntData(Context context, String key) {
        return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Reads then writes: a stored 4 becomes 5, and an absent key (read as 0) becomes 1.
     */
    public static void incrementInt(Context context, String key) {
        int data = getIntData(context, key);
        saveData(context, key, ++data);
    }

    public static String getStringData(Context context, String key) {
        return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveStringData(Context context, String key, String data) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    /**
     * Same effect as saveIntData; the overload is chosen by the int argument.
     */
    public static void saveData(Context context, String key, int data) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putInt(key, data).apply();
    }

    public static void saveSetStringData(Context context, String key, Set<String> data) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putStringSet(key, data).apply();
    }

    public static Set<String> getSetStringData(Context context, String key) {
        // An absent key yields a new empty HashSet rather than null.
        return context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).getStringSet(key, new HashSet<>());
    }

    public static void saveData(Context context, String key, boolean data) {
        context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE).edit().putBoolean(key, data).apply();
    }

    /**
     * Opens any preferences file by the given name, not only PREF_APP; callers batch puts on the
     * editor and then hand it to saveData(Editor).
     */
    public static SharedPreferences.Editor getSharedPrefEditor(Context context, String pref_app) {
        return context.getSharedPreferences(pref_app, Context.MODE_PRIVATE).edit();
    }

    /**
     * Nothing is persisted from the editor until this apply() runs.
     */
    public static void saveData(SharedPreferences.Editor editor) {
        editor.apply();
    }

}
