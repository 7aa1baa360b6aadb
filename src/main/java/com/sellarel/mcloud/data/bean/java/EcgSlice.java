/*
 * Plain public-field holder; ecgChanel stays null until a caller assigns the samples.
 */
package com.sellarel.mcloud.data.bean.java;

/**
 * A slice of multi-lead wave at a device time stamp, with the event type bits it falls in.
 */
public class EcgSlice {

    public int timeStamp;
    public int type;
    public short[] ecgChanel;
}
