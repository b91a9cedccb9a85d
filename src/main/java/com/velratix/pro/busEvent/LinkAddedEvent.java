package com.velratix.pro.busEvent;

import com.velratix.pro.ui.link.bean.Link;

/**
 * Tells that a link was added.
 */
public class LinkAddedEvent {

    private Link link;

    public LinkAddedEvent(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }
}
