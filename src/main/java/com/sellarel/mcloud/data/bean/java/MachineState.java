/*
 * Parses the recorder's state reply into public fields. read returns null when fewer than 15 bytes
 * remain after offset.
 */
package com.sellarel.mcloud.data.bean.java;

import com.sellarel.mcloud.background.util.IOUtils;

/**
 * The recorder's state reply (cmd 55), 15 bytes little-endian: int startTime (Unix seconds of the
 * recording start, 0 = not recording), int timeStamp (seconds recorded), int filterTimeStamp
 * (seconds analysed), byte power (battery percent), short currentRecord (device record number).
 */
public class MachineState {

    public int startTime;
    public int timeStamp;
    public int filterTimeStamp;
    public int power;
    public int currentRecord;

    public static MachineState read(byte[] data, int offset) {
        // Example: at offset 3 the array must be at least 18 bytes long.
        if (data == null || data.length < offset + 15) {
            return null;
        }
        MachineState state = new MachineState();
        state.startTime = IOUtils.byteArrayLeToInt(data, offset);
        state.timeStamp = IOUtils.byteArrayLeToInt(data, offset + 4);
        state.filterTimeStamp = IOUtils.byteArrayLeToInt(data, offset + 8);
        // Masking with 0xff reads the byte as unsigned, so 200 stays 200 instead of becoming -56.
        state.power = data[offset + 12] & 0xff;
        // The low byte comes first: bytes 0x34 then 0x12 give record 0x1234.
        state.currentRecord = (data[offset + 13] & 0xff) | (data[offset + 14] & 0xff) << 8;
        return state;
    }
}
