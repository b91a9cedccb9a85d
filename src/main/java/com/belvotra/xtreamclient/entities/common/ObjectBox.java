package com.belvotra.xtreamclient.entities.common;

import android.content.Context;

import com.belvotra.xtreamclient.entities.MyObjectBox;
import com.belvotra.xtreamclient.util.Constants;

import io.objectbox.BoxStore;

/**
 * Holds the Xtream store. init (MainActivity.onCreate) must run before Repo is first loaded; a
 * second init while the store is open keeps that store.
 */
public class ObjectBox {
    private static BoxStore boxStore;

    public static void init(Context context) {
        if (boxStore == null || boxStore.isClosed()) {
            boxStore = MyObjectBox.builder().androidContext(context).name(Constants.XTREAM_DATABASE_NAME).build();
        }
    }

    public static BoxStore get() {
        return boxStore;
    }
}
