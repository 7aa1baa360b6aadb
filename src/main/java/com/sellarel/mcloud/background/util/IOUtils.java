/*
 * Static helpers that convert between int16 samples or int32 values and byte arrays; none checks
 * bounds, so an array that is too short throws ArrayIndexOutOfBoundsException.
 */
package com.sellarel.mcloud.background.util;

/**
 * Samples (int16) to bytes and back, little-endian or big-endian as named.
 */
public class IOUtils {

    public static void byteArrayLeToShortArray(byte[] src, int offset, int count, short[] dst) {
        for (int i = 0; i < count; i++) {
            // The low byte is masked to stop sign extension, while the high byte keeps its sign;
            // e.g. 0x34 0xFE gives 0xFE34, which is -460.
            dst[i] = (short) ((src[offset + i * 2] & 0xff) | src[offset + i * 2 + 1] << 8);
        }
    }

    public static int byteArrayLeToInt(byte[] bytes, int offset) {
        // Only the top byte carries the sign, so 0xFF 0xFF 0xFF 0xFF gives -1.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16 | bytes[offset + 3] << 24;
    }

    public static short byteArrayToShort(byte[] bytes, int offset) {
        // Big-endian, with the first byte high; e.g. 0x00 0x48 gives 72.
        return (short) (bytes[offset] << 8 | (bytes[offset + 1] & 0xff));
    }

    public static byte[] shortArrayToLeByteArray(short[] src, int offset, int count) {
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            // The byte casts keep the low eight bits; here the low byte comes first, while
            // shortArrayToByteArray puts the high byte first.
            bytes[i * 2] = (byte) src[offset + i];
            bytes[i * 2 + 1] = (byte) (src[offset + i] >> 8);
        }
        return bytes;
    }

    public static byte[] shortArrayToByteArray(short[] src, int offset, int count) {
        byte[] bytes = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            bytes[i * 2] = (byte) (src[offset + i] >> 8);
            bytes[i * 2 + 1] = (byte) src[offset + i];
        }
        return bytes;
    }
}
