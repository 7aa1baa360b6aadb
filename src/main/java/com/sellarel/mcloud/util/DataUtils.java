/*
 * Stateless static helpers.
 */
package com.sellarel.mcloud.util;

import java.util.Date;

/**
 * Byte helpers of the ECG record cache and the recorder's start time.
 */
public class DataUtils {

    /** The recorder's start time, Unix seconds. */
    public static Date toDate(int startTime) {
        // Multiplies as a long so large second counts don't overflow int. For example,
        // 2,000,000,000 s gives 2,000,000,000,000 ms.
        return new Date(startTime * 1000L);
    }

    /** Big-endian. */
    public static void writeShort(short value, byte[] bytes, int offset) {
        // Writes the high byte first: 0x1234 puts 0x12 at offset and 0x34 at offset + 1, so offset
        // + 1 must lie inside the array.
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }

    /** Hex dump for logs; "null" for none. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // Writes each byte as two lowercase hex digits, so -1 gives "ff". An empty array gives
            // "".
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
