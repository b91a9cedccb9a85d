package com.velratix.pro.busEvent;

import com.velratix.pro.player.GoldenItem;

/**
 * Tells that the player gave up on an item, with the message to show the user.
 */
public class PlayerErrorEvent {

    private GoldenItem item;
    private String message;

    public PlayerErrorEvent(GoldenItem item, String message) {
        this.item = item;
        this.message = message;
    }

    public GoldenItem getItem() {
        return item;
    }

    public String getMessage() {
        return message;
    }
}
