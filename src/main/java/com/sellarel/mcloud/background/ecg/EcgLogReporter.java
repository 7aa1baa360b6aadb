/*
 * Holds one shared instance whose logMonitor passes each line unchanged to LogFile.log, so callers
 * never touch LogFile directly.
 */
package com.sellarel.mcloud.background.ecg;

import com.sellarel.cloud.measure.electrocardiogram1Channel.test.LogFile;

/**
 * The ECG monitor's log of starting and stopping, kept in the monitor's log file.
 */
public class EcgLogReporter {

    private static final EcgLogReporter instance = new EcgLogReporter();

    public static EcgLogReporter getInstance() {
        return instance;
    }

    public void logMonitor(String line) {
        LogFile.log(line);
    }
}
