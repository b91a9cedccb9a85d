/*
 * Wraps one GoldenItem, set by the constructor and replaceable through setItem.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.player.GoldenItem;

public class PlayGoldenItemEvent {
    private GoldenItem item;

    /**
     * Stores the reference as passed; null is kept as is.
     */
    public PlayGoldenItemEvent(GoldenItem item) {
        this.item = item;
    }

    public GoldenItem getItem() {
        return item;
    }

    public void setItem(GoldenItem item) {
        this.item = item;
    }
}
