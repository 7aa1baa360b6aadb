/*
 * Converts between milliseconds since a record's start and the device's packed time stamps, and
 * formats epoch times and lengths as text in the default time zone. The two convertTimeStamp
 * overloads undo each other for whole seconds. formatDuration drops leftover seconds before
 * handing whole minutes to formatCollectedLength.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.util;

import com.sellarel.framework.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Device time stamps and the texts of times. A device time stamp is the time from the record start
 * as (ms / 30000 + 2) << 16 | (ms % 30000) / 4: bits 17 and up count minutes from 1, bit 16 the half
 * minute, the low 16 bits 4 ms ticks, so whole seconds convert both ways exactly and every stamp of
 * a recording is at least 0x10000 (a smaller one has no rate).
 */
public class EcgTimeUtil {

    /** Milliseconds from the record start to a device time stamp. */
    public static int convertTimeStamp(long ms) {
        // Example: 95,000 ms gives 95000/30000+2 = 5 in the upper half and 5000/4 = 1250 below,
        // which is 0x504E2; a remainder not divisible by 4 loses up to 3 ms.
        return (int) ((ms / 30000 + 2) << 16 | (ms % 30000) / 4);
    }

    /** A device time stamp to milliseconds from the record start. */
    public static long convertTimeStamp(int timeStamp) {
        // The unsigned shift reads the whole upper half as a count. For 0x504E2 this is
        // (5-2)*30000 + 1250*4 = 95,000 ms.
        return ((timeStamp >>> 16) - 2) * 30000L + (timeStamp & 0xFFFF) * 4L;
    }

    /** The folder of a record's files, named after its start (local time, to the second). */
    public static String getDayPath(long epochMs) {
        return DateUtil.format(epochMs, DateUtil.PATTERN_UID_TIME);
    }

    public static String formatTime(long epochMs) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(epochMs));
    }

    public static String formatDateTime(long epochMs) {
        return DateUtil.format(epochMs, DateUtil.PATTERN_MINUTE);
    }

    public static String formatStartTime(long epochMs) {
        return new SimpleDateFormat("yyyy年M月d日HH:mm").format(new Date(epochMs));
    }

    public static String formatEndTime(long epochMs) {
        return new SimpleDateFormat("HH:mm").format(new Date(epochMs));
    }

    /** A length of time, e.g. "1小时5分钟". */
    public static String formatDuration(long ms) {
        return formatCollectedLength((int) (ms / 60000));
    }

    public static String formatCollectedLength(int minutes) {
        // Hours appear only from 60 minutes on and minutes are taken modulo 60; 5 gives 5分钟 and 0
        // gives 0分钟.
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    public static String formatSeconds(int seconds) {
        // Each unit appears only once the total reaches it, and minutes are taken modulo 60; 3,605
        // seconds gives 1小时0分5秒.
        return (seconds >= 3600 ? seconds / 3600 + "小时" : "") + (seconds >= 60 ? seconds / 60 % 60 + "分" : "") + seconds % 60 + "秒";
    }
}
