package com.sellarel.mcloud.background.ecg.data;

/**
 * One second of single-lead ECG: 250 samples at 250 Hz, keyed by the second index from the record
 * start.
 */
public class EcgWave {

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
        if (data == null || length < 505 || data.length < offset + 505) {
            return null;
        }
        EcgWave wave = new EcgWave();
        wave.timeStamp = (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16 | data[offset + 3] << 24;
        wave.drop = (data[offset + 4] & 1) != 0;
        wave.ecgData = new short[250];
        for (int i = 0; i < 250; i++) {
            int p = offset + 5 + i * 2;
            wave.ecgData[i] = (short) ((data[p] & 0xff) | data[p + 1] << 8);
        }
        return wave;
    }
}
