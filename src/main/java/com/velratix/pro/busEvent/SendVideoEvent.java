package com.velratix.pro.busEvent;

import com.velratix.pro.MediaFacer.mediaHolders.videoContent;

public class SendVideoEvent {
    /**
     * The field shares its type's name; the qualified names below refer to the same imported
     * class.
     */
    videoContent videoContent;

    public SendVideoEvent(com.velratix.pro.MediaFacer.mediaHolders.videoContent videoContent) {
        this.videoContent = videoContent;
    }

    public com.velratix.pro.MediaFacer.mediaHolders.videoContent getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(com.velratix.pro.MediaFacer.mediaHolders.videoContent videoContent) {
        this.videoContent = videoContent;
    }
}
