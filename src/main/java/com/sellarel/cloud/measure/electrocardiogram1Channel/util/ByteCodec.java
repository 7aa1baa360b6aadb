/*
 * Converts ints and longs to and from big-endian byte arrays, and formats a start time given in
 * Unix seconds. The writers shift each byte down from the top, so the most significant byte comes
 * first. Both readers share one loop that folds bytes in from the front, so putInt and bytesToInt
 * round-trip at any offset.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Ints and longs in big-endian bytes, as the refill map files and the recorder commands hold them.
 */
public class ByteCodec {

    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        putInt(value, bytes, 0);
        return bytes;
    }

    public static void putInt(int value, byte[] bytes, int offset) {
        for (int i = 0; i < 4; i++) {
            // Byte i takes bits 31-8i down to 24-8i, so 0x01020304 becomes 01 02 03 04; offset+3
            // must lie inside the array.
            bytes[offset + i] = (byte) (value >> (24 - 8 * i));
        }
    }

    public static int bytesToInt(byte[] bytes, int offset) {
        return (int) bytesToValue(bytes, offset, 4);
    }

    public static void putLong(long value, byte[] bytes, int offset) {
        for (int i = 0; i < 8; i++) {
            bytes[offset + i] = (byte) (value >> (56 - 8 * i));
        }
    }

    public static long bytesToLong(byte[] bytes, int offset) {
        return bytesToValue(bytes, offset, 8);
    }

    private static long bytesToValue(byte[] bytes, int offset, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            // Masking with 0xff stops sign extension, so byte 0x80 adds 128. After the int cast,
            // 80 00 00 00 reads as Integer.MIN_VALUE.
            value = value << 8 | (bytes[offset + i] & 0xff);
        }
        return value;
    }

    /** The recorder's start time (Unix seconds) as text for the log. */
    public static String formatDate(int startTime) {
        // Multiplying by 1000L widens before the product, so seconds past about 24.8 days do not
        // overflow an int; the default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime * 1000L));
    }
}
