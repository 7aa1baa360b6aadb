/*
 * Parses and formats dates with pattern strings. A new Locale.CHINA SimpleDateFormat is made on
 * each call, so no formatter state is shared between threads. The current year and month come from
 * the default Calendar.
 */
package com.sellarel.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app's screens and the server write them.
 */
public class DateUtil {

    public static final String PATTERN_YEAR_MONTH = "yyyy-MM";
    public static final String PATTERN_SHARE_MONTH = "yyyy年M月";
    public static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
    /** The time at the start of a measure UID. */
    public static final String PATTERN_UID_TIME = "yyyyMMddHHmmss";

    /** The date that text gives in pattern, or null if it does not fit. */
    public static Date parse(String text, String pattern) {
        try {
            // Parsing starts at the front of text and may ignore trailing text. With the default
            // lenient formatter, a month of 13 rolls into the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 0 for January, as Calendar.MONTH. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }
}
