/*
 * Implements the swipe library's SwipeListener around a PlayerView, but every swiping callback has
 * an empty body and every swiped callback returns false, so no swipe direction triggers any action
 * here.
 */
package com.velratix.pro.utils;

import android.view.MotionEvent;

import com.github.pwittchen.swipe.library.rx2.SwipeListener;
import com.google.android.exoplayer2.ui.PlayerView;

public class SwipeDetectorListener implements SwipeListener {
    /**
     * Set once by the constructor.
     */
    private PlayerView playerView;
    public SwipeDetectorListener(PlayerView playerView){
        this.playerView = playerView;
    }
    @Override
    public void onSwipingLeft(MotionEvent event) {

    }

    @Override
    public boolean onSwipedLeft(MotionEvent event) {
        return false;
    }

    @Override
    public void onSwipingRight(MotionEvent event) {

    }

    @Override
    public boolean onSwipedRight(MotionEvent event) {
        return false;
    }

    @Override
    public void onSwipingUp(MotionEvent event) {

    }

    @Override
    public boolean onSwipedUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onSwipingDown(MotionEvent event) {

    }

    @Override
    public boolean onSwipedDown(MotionEvent event) {
        return false;
    }
}
