/*
 * Plain JVM checks of the strings mediaDataCalculator builds for sizes and durations.
 */
package com.velratix.pro.MediaFacer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Sizes and durations as the track rows, video grid and info dialogs show them.
 */
public class mediaDataCalculatorJvmTest {

    @Test
    public void bytesStepByUnitsOf1024() {
        assertEquals("0 B", mediaDataCalculator.convertBytes(0));
        assertEquals("1023 B", mediaDataCalculator.convertBytes(1023));
        // Below 1024 the count stays in bytes; at 1024 it moves to KB with one decimal.
        assertEquals("1.0 KB", mediaDataCalculator.convertBytes(1024));
        assertEquals("1.5 KB", mediaDataCalculator.convertBytes(1536));
        assertEquals("5.0 MB", mediaDataCalculator.convertBytes(5L * 1024 * 1024));
        // 2469606195 is just under 2.3 × 1024³ (2469606195.2), so rounding to one decimal gives
        // 2.3.
        assertEquals("2.3 GB", mediaDataCalculator.convertBytes(2469606195L));
    }

    @Test
    public void durationsShowHoursOnlyFromOneHour() {
        // 999 ms is under a second and shows as 0:00.
        assertEquals("0:00", mediaDataCalculator.convertDuration(999));
        assertEquals("3:05", mediaDataCalculator.convertDuration(185000));
        assertEquals("59:59", mediaDataCalculator.convertDuration(3599999));
        // Hours appear only from 3600000 ms on; 3725000 is 1 h 2 min 5 s.
        assertEquals("1:00:00", mediaDataCalculator.convertDuration(3600000));
        assertEquals("1:02:05", mediaDataCalculator.convertDuration(3725000));
    }
}
