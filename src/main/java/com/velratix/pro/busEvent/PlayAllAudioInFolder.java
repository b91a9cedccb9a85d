/*
 * Wraps a single audioContent, set by the constructor and replaceable through setAudio.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;

public class PlayAllAudioInFolder {
     /**
      * Package-private, so classes in this package can read or replace it without the accessors.
      */
     audioContent audio;

    public PlayAllAudioInFolder(audioContent audio) {
        this.audio = audio;
    }

    public audioContent getAudio() {
        return audio;
    }

    public void setAudio(audioContent audio) {
        this.audio = audio;
    }
}
