package com.velratix.pro.listeners;

import android.view.View;
import android.view.WindowInsets;

import me.zhanghai.android.fastscroll.FastScroller;

/**
 * Keeps the end of a scrolling view's content and its fast scroller clear of the navigation bar:
 * the side and bottom window insets are added to the view's own padding. The top stays as it is,
 * the view sits below the app bar.
 */
public class ScrollingViewOnApplyWindowInsetsListener implements View.OnApplyWindowInsetsListener {

    private final FastScroller fastScroller;
    private final int paddingLeft, paddingRight, paddingBottom;

    public ScrollingViewOnApplyWindowInsetsListener(View view, FastScroller fastScroller) {
        this.fastScroller = fastScroller;
        paddingLeft = view.getPaddingLeft();
        paddingRight = view.getPaddingRight();
        paddingBottom = view.getPaddingBottom();
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        view.setPadding(paddingLeft + left, view.getPaddingTop(), paddingRight + right, paddingBottom + bottom);
        fastScroller.setPadding(left, 0, right, bottom);
        return insets;
    }
}
