/*
 * Public-field holder; heartRate is a short, so the -1 no-rate marker fits.
 */
package com.sellarel.mcloud.data.bean.java;

/**
 * A heart rate at a device time stamp (see EcgTimeUtil); -1 when analysis gave none.
 */
public class HeartRate {

    public int timeStamp;
    public short heartRate;
}
