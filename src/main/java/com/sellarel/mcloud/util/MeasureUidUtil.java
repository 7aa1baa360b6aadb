/*
 * Builds UIDs from a millisecond time plus a random suffix, and reads the time back from their
 * leading digits.
 */
package com.sellarel.mcloud.util;

import com.sellarel.framework.util.DateUtil;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Measure UIDs of single rows such as an ECG segment: the time (yyyyMMddHHmmssSSS, local time)
 * followed by five random upper-case letters or digits, 22 characters in all.
 */
public class MeasureUidUtil {

    /**
     * The 36 symbols a suffix character is drawn from.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One generator shared by all calls.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The time a measure UID starts with (its first 14 digits), or null if it has none. */
    public static Date timeOf(String uid) {
        // Parses only the first 14 characters, so milliseconds are dropped. A null UID, or one
        // shorter than 14 characters, gives null.
        return uid == null || uid.length() < 14 ? null : DateUtil.parse(uid.substring(0, 14), DateUtil.PATTERN_UID_TIME);
    }

    public static String fromTime(long ms) {
        // Uses the default zone and locale. The 17 time digits plus 5 symbols make the 22
        // characters.
        StringBuilder uid = new StringBuilder(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(ms)));
        for (int i = 0; i < 5; i++) {
            // Each symbol is drawn uniformly from the 36, giving 36^5 = 60,466,176 possible
            // suffixes for a single millisecond.
            uid.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return uid.toString();
    }
}
