package com.sellarel.mcloud.util;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Measure UIDs of single rows such as an ECG segment: the time (yyyyMMddHHmmssSSS, local time)
 * followed by five random upper-case letters or digits, 22 characters in all.
 */
public class MeasureUidUtil {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String fromTime(long ms) {
        StringBuilder uid = new StringBuilder(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(ms)));
        for (int i = 0; i < 5; i++) {
            uid.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return uid.toString();
    }
}
