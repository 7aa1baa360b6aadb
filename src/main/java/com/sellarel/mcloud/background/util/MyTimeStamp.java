/*
 * Formats a duration as clock text; hours never wrap, so 90000000 ms gives 25:00:00, and a partial
 * second is dropped.
 */
package com.sellarel.mcloud.background.util;

/**
 * Lengths of time as text.
 */
public class MyTimeStamp {

    /** Elapsed milliseconds as HH:mm:ss, e.g. 3725000 gives 01:02:05. */
    public static String getTimeStringShort(long ms) {
        long seconds = ms / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
