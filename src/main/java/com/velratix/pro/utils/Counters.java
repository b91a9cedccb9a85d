/*
 * Process-wide static counters; clearCounters zeroes the two running counts but leaves
 * MAX_NB_ShOW_VPRO unchanged.
 */
package com.velratix.pro.utils;

public class Counters {
    public static int NB_IPTV_Play = 0;
    public static int NB_ShOW_VPRO = 0;
    public static int MAX_NB_ShOW_VPRO = 3;


    public static void clearCounters(){
        NB_IPTV_Play = 0;
        NB_ShOW_VPRO = 0;

    }
}
