/*
 * Wraps a single audioContent, set by the constructor and replaceable through setAudio.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;

public class PlayAudioEvent {

    private audioContent audio;

    /**
     * The argument is stored as given; a null is kept and later returned by getAudio.
     */
    public PlayAudioEvent(audioContent audio) {
        this.audio = audio;
    }

    public audioContent getAudio() {
        return audio;
    }

    public void setAudio(audioContent audio) {
        this.audio = audio;
    }
}
