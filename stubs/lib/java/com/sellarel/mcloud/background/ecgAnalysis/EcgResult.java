// Stand-in (stubs/lib): the result of the native ECG analysis, see EcgAnalysis.
package com.sellarel.mcloud.background.ecgAnalysis;

/**
 * One analysed second: heart rate (bpm, -1 = none yet), event type bits, signal quality 0-100 and
 * the seconds the events have already lasted.
 */
public class EcgResult {

    public int heartRate;
    public int event;
    public int quality;
    public int eventDelay;
}
