/*
 * Reports a search outcome as a success flag plus a FreeInfos result; the flag can change later
 * but the result is fixed by the constructor.
 */
package com.velratix.pro.busEvent;

import com.velratix.pro.ui.iptv.free.FreeInfos;

public class SearchFreeInfoCompletedEvent {

    private boolean succed;
    /**
     * No setter exists, so only the constructor assigns this field.
     */
    private FreeInfos freeInfos;

    public SearchFreeInfoCompletedEvent(boolean succed, FreeInfos freeInfos) {
        this.succed = succed;
        this.freeInfos = freeInfos;
    }

    public boolean isSucced() {
        return succed;
    }

    public void setSucced(boolean succed) {
        this.succed = succed;
    }

    public FreeInfos getFreeInfos() {
        return freeInfos;
    }
}
