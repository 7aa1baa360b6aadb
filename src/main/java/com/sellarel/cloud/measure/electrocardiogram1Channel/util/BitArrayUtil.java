/*
 * Linear searches over boolean arrays from either end.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.util;

/**
 * Searches in arrays of flags.
 */
public class BitArrayUtil {

    /** The first index holding value, -1 when none does. */
    public static int indexOf(boolean[] flags, boolean value) {
        // An empty array gives -1.
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /** The last index holding value, -1 when none does. */
    public static int lastIndexOf(boolean[] flags, boolean value) {
        for (int i = flags.length - 1; i >= 0; i--) {
            if (flags[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Present when a forward search finds it.
     */
    public static boolean contains(boolean[] flags, boolean value) {
        return indexOf(flags, value) >= 0;
    }
}
