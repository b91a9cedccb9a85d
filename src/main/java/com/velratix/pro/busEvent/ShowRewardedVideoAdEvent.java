/*
 * Holds two independent boolean flags, blockAds and reinitCounter, both set by the only
 * constructor and each changeable afterward.
 */
package com.velratix.pro.busEvent;

public class ShowRewardedVideoAdEvent {

    private boolean blockAds;
    private boolean reinitCounter;

    /**
     * The arguments are blockAds then reinitCounter; swapping them at a call site still compiles
     * because both are boolean.
     */
    public ShowRewardedVideoAdEvent(boolean blockAds, boolean reinitCounter) {
        this.blockAds = blockAds;
        this.reinitCounter = reinitCounter;
    }

    public boolean isReinitCounter() {
        return reinitCounter;
    }

    public void setReinitCounter(boolean reinitCounter) {
        this.reinitCounter = reinitCounter;
    }

    public boolean isBlockAds() {
        return blockAds;
    }

    public void setBlockAds(boolean blockAds) {
        this.blockAds = blockAds;
    }
}
