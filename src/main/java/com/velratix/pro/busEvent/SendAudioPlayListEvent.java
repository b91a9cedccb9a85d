/*
 * Carries an audio list, the MediaType describing it and a position within it, set together by the
 * constructor and each replaceable through its setter.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.MediaFacer.mediaHolders.audioContent;
import com.velratix.pro.general.MediaType;

import java.util.List;

public class SendAudioPlayListEvent {

    private List<audioContent> audioContentList;
    private MediaType mediaType;
    /**
     * Held as a plain int with no bounds check against audioContentList; readers must confirm 0 <=
     * pos < size before indexing.
     */
    private int pos;

    public SendAudioPlayListEvent(List<audioContent> audioContentList, MediaType mediaType, int pos) {
        // The list reference is stored, not copied, so edits made by the caller afterward remain
        // visible here.
        this.audioContentList = audioContentList;
        this.mediaType = mediaType;
        this.pos = pos;
    }

    public List<audioContent> getAudioContentList() {
        return audioContentList;
    }

    public void setAudioContentList(List<audioContent> audioContentList) {
        this.audioContentList = audioContentList;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
