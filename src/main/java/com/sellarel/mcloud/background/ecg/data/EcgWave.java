/*
 * Parses the recorder's fixed-size wave packets into per-second sample arrays, using IOUtils for
 * the little-endian fields.
 */
package com.sellarel.mcloud.background.ecg.data;

import com.sellarel.mcloud.background.util.IOUtils;

/**
 * One second of single-lead ECG: 250 samples at 250 Hz, keyed by the second index from the record
 * start.
 */
public class EcgWave {

    /**
     * The second index comes from the packet's first four bytes; e.g. bytes 0x10 0 0 0 give 16.
     */
    public int timeStamp;
    public short[] ecgData;
    /** Electrode off during this second. */
    public boolean drop;

    public EcgWave() {
    }

    /**
     * Reads the recorder's 505-byte wave packet: int32 little-endian second index, one flag byte
     * (bit 0 = electrode off), then 250 int16 little-endian samples. Null for a short packet.
     */
    public static EcgWave read1Channel(byte[] data, int offset, int length) {
        // Both the stated length and the array itself must cover offset plus 505 bytes, which is 4
        // + 1 + 250 × 2.
        if (data == null || length < 505 || data.length < offset + 505) {
            return null;
        }
        EcgWave wave = new EcgWave();
        wave.timeStamp = IOUtils.byteArrayLeToInt(data, offset);
        wave.drop = (data[offset + 4] & 1) != 0;
        wave.ecgData = new short[250];
        IOUtils.byteArrayLeToShortArray(data, offset + 5, 250, wave.ecgData);
        return wave;
    }
}
