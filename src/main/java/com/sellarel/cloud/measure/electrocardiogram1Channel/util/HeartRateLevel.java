/*
 * Reads the measure type from EcgMonitor1Channel on every call and caches nothing, so the band
 * follows a type change at once.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.util;

import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;

/**
 * The normal heart rate of the person measured: 50-120 for an adult (measure type 1), 75-160 for
 * a child (measure type 2).
 */
public class HeartRateLevel {

    public static int low() {
        return EcgMonitor1Channel.getMeasureType() == 2 ? 75 : 50;
    }

    public static int high() {
        return EcgMonitor1Channel.getMeasureType() == 2 ? 160 : 120;
    }

    /**
     * Both bounds are exclusive: for an adult, 120 is still normal, 121 is above and 49 is below.
     */
    public static boolean isAboveNormal(short bpm) {
        return bpm > high();
    }

    public static boolean isBelowNormal(short bpm) {
        return bpm < low();
    }
}
