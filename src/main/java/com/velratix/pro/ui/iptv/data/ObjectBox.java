package com.velratix.pro.ui.iptv.data;

import android.content.Context;

import com.velratix.pro.ui.MyObjectBox;
import com.velratix.pro.utils.Constants;

import io.objectbox.BoxStore;

/**
 * Holds the app's store (IPTV channels, groups, favourites, sources, links). init must run before
 * any repository class loads; a second init while the store is open keeps that store.
 */
public class ObjectBox {

    private static BoxStore boxStore;

    public static void init(Context context) {
        if (boxStore == null || boxStore.isClosed()) {
            boxStore = MyObjectBox.builder().androidContext(context).name(Constants.DATABASE_NAME).build();
        }
    }

    public static BoxStore get() {
        return boxStore;
    }
}
