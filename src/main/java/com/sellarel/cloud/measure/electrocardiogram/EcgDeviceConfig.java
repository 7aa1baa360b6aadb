/*
 * Holds one global, writable flag for the recorder kind, false by default.
 */
package com.sellarel.cloud.measure.electrocardiogram;

/**
 * The kind of the multi-lead recorder: a VRG device sends slices of 90 samples, the others 120.
 */
public class EcgDeviceConfig {

    public static boolean isVrgDevice = false;
}
