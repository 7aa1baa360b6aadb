package com.sellarel.mcloud.data.bean.java;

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
        if (data == null || data.length < offset + 15) {
            return null;
        }
        MachineState state = new MachineState();
        state.startTime = readInt(data, offset);
        state.timeStamp = readInt(data, offset + 4);
        state.filterTimeStamp = readInt(data, offset + 8);
        state.power = data[offset + 12] & 0xff;
        state.currentRecord = (data[offset + 13] & 0xff) | (data[offset + 14] & 0xff) << 8;
        return state;
    }

    private static int readInt(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | b[off + 3] << 24;
    }
}
