/*
 * Wraps one videoContent, set by the constructor and replaceable through setVideoContent.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;

public class SendVideoEvent {
    /**
     * The field shares its name with its type; Java keeps the two in separate namespaces, so both
     * uses compile.
     */
    videoContent videoContent;

    public SendVideoEvent(videoContent videoContent) {
        this.videoContent = videoContent;
    }

    public videoContent getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(videoContent videoContent) {
        this.videoContent = videoContent;
    }
}
