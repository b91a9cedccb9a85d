/*
 * Gathers shared preference keys, layout sizes and flags used across the app as compile-time
 * constants.
 */
package com.velratix.pro.utils;

public class Constants {

    public static final String PRO_VERSION_ALREADY_SHOWN_ID = "proversio_shown_once";
    public static final String RATE_APP_ALREADY_SHOWED_ID = "rateappshowedonce";
    /**
     * FbAnalylitic reads this key once and attaches its value to every logged event.
     */
    public static final String FIRST_OPEN_DATE_ID = "first_open_date_id";
    public static final String LAST_DESTINATION_ITEM_ID = "LAST_DESTINATION_ITEM_ID";
    public static final int VideoImageWeight = 140;
    public static final int VideoImageHeight = 180;
    public static final int RECYCLEVIEW_ItemViewCacheSize = 50;// get cached views on the numbers

    public static final boolean logEventInFirebase = true;//This is an option to log FireBase Event

    /**
     * Keys for the day, hour and minute that AdsUtils.saveLast_Check_Hour writes and
     * is24HourExpired reads back.
     */
    public static final String LAST_CHECK_DAY = "LAST_DAY_CHECKED";
    public static final String LAST_CHECK_HOUR = "LAST_HOUR_CHECKED";
    public static final String LAST_CHECK_MINUTE = "LAST_MINUTE_CHECKED";
    public static final String DATABASE_NAME = "GoldenDataBase_V02";
}
