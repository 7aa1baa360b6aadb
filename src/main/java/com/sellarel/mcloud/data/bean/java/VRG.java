/*
 * Reads a display packet starting at off into public fields. The remaining fields keep their
 * defaults unless a caller sets them.
 */
package com.sellarel.mcloud.data.bean.java;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.ByteCodec;
import com.sellarel.mcloud.background.util.IOUtils;

/**
 * The per-second display packet built by the record cache (179 bytes, big-endian as DataUtils
 * writes it): int time stamp, int feel count, short heart rate, three zero bytes, then 83 samples
 * (every third of the second) as int16 little-endian. The fields below are what is read of it.
 */
public class VRG {

    public int timeStamp;
    public short heartRate;
    public int quality;
    public int event;
    public boolean electrodeDrop;
    public int power;
    public EcgSlice slice;

    /**
     * Only timeStamp and heartRate are taken from the packet; quality, event, electrodeDrop, power
     * and slice stay at 0, false or null.
     */
    public VRG(byte[] data, int off, int len) {
        timeStamp = ByteCodec.bytesToInt(data, off);
        // Offset 8 skips the four-byte time stamp and the four-byte feel count.
        heartRate = IOUtils.byteArrayToShort(data, off + 8);
    }
}
