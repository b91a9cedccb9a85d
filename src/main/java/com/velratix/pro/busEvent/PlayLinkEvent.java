package com.velratix.pro.busEvent;

import com.velratix.pro.ui.link.bean.Link;

/**
 * Asks the player to play a link.
 */
public class PlayLinkEvent {

    private Link link;

    public PlayLinkEvent(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }
}
