/*
 * Builds a fast-scroll thumb for a RecyclerView, using the fast-scroll library's Material Design 2
 * look.
 */
package com.velratix.pro.utils;

import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.fastscroll.FastScroller;
import me.zhanghai.android.fastscroll.FastScrollerBuilder;

public class AdapterUtils {

    public static FastScroller createFastScroller(RecyclerView recyclerView) {
        return new FastScrollerBuilder(recyclerView).useMd2Style().build();
    }

}
