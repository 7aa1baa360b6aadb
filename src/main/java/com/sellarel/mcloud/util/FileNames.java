/*
 * Each name is the account id, category, code, a 17-digit local time, the counter and the
 * extension, joined by underscores.
 */
package com.sellarel.mcloud.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Remote file names: account, category, code, time and a counter, so that each call gives a new
 * name.
 */
public class FileNames {

    /**
     * Shared by all threads. Its values start at 1 per process and keep two calls in the same
     * millisecond apart.
     */
    private static final AtomicInteger counter = new AtomicInteger();

    public static String createName(long accountId, String category, String code, String ext) {
        // A new formatter on every call. Account 12, category "food", code "A1" and ext "jpg" give
        // 12_food_A1_<time>_3.jpg on the third call.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return accountId + "_" + category + "_" + code + "_" + time + "_" + counter.incrementAndGet() + "." + ext;
    }
}
