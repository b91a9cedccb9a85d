/*
 * Static helpers that read and write Link entities through a lazily cached ObjectBox box. putLink
 * writes on a new thread and returns at once. Delete, remove-all and get-all run on the caller's
 * thread, so on the main thread they block until the store finishes.
 */
package com.velratix.pro.ui.link.bean;

import android.util.Log;

import com.velratix.pro.ui.iptv.data.ObjectBox;

import io.objectbox.Box;

import java.util.List;

public class RepositoryLink {

    private static Box<Link> linkBox;

    private static Box<Link> getLinkBox() {
        if (linkBox == null) {
            linkBox = ObjectBox.get().boxFor(Link.class);
        }
        return linkBox;
    }

    /**
     * Returns before the write. The id is set on link only when the background put finishes.
     */
    public static void putLink(Link link) {
        new Thread(() -> getLinkBox().put(link)).start();
    }

    public static void deleteLink(Link link) {
        Log.e("RepositoryLink ", "deleteLink");
        // Only the id is used, so a Link whose background put has not finished still has id 0.
        getLinkBox().remove(link.getId());
    }

    public static void removeAllLink() {
        getLinkBox().removeAll();
    }

    public static List<Link> getAllLink() {
        // All links are returned in store order, not sorted by date.
        return getLinkBox().getAll();
    }
}
