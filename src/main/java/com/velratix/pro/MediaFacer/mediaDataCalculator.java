package com.velratix.pro.MediaFacer;

import java.util.Locale;

/** Display text for media sizes and durations. */
public class mediaDataCalculator {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** 512 gives "512 B", 1536 gives "1.5 KB", 5242880 gives "5.0 MB" (1024 steps). */
    public static String convertBytes(long bytes) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }

    /** Milliseconds to "m:ss", or "h:mm:ss" from one hour: 185000 gives "3:05". */
    public static String convertDuration(long duration) {
        long seconds = duration / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
