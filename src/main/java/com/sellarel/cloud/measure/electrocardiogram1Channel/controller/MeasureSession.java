/*
 * Carries a measuring session's device info, settings and calibration arrays, which are held as
 * passed, so callers and readers share them.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.controller;

/**
 * What a measuring session hands the recorder when bound: its device info and, by key, the
 * device settings (4) and the calibration (5).
 */
public class MeasureSession {

    private final byte[] deviceInfo;
    private final byte[] settings;
    private final byte[] calibration;

    public MeasureSession(byte[] deviceInfo, byte[] settings, byte[] calibration) {
        this.deviceInfo = deviceInfo;
        this.settings = settings;
        this.calibration = calibration;
    }

    public byte[] getDeviceInfo() {
        return deviceInfo;
    }

    /** Null when the session has none for the key. */
    public byte[] getPayload(int key) {
        // Any key other than 4 or 5 gives null.
        return key == 4 ? settings : key == 5 ? calibration : null;
    }
}
