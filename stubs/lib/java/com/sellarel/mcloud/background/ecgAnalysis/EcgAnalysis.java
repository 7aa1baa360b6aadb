// Stand-in (stubs/lib): the native ECG analysis library, which is not rebuilt.
package com.sellarel.mcloud.background.ecgAnalysis;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native single-lead ECG analysis. Each instance finds the beats (R peaks)
 * of the seconds it is fed with a slope threshold and a 200 ms refractory time, and gives the heart
 * rate over the last 8 seconds, the signal quality and the events: tachycardia (0x4000000) above
 * 120 bpm (160 for a child), bradycardia (0x2000000) below 50 (75 for a child), asystole (0x2)
 * after more than 3 seconds without a beat. A second that does not follow the one before starts
 * the detection afresh. Mode 0 is an adult, 1 a child.
 */
public class EcgAnalysis {

    private static final int RATE = 250;
    private static final EcgAnalysis instance = new EcgAnalysis();

    private final Map<Integer, Detector> detectors = new HashMap<Integer, Detector>();
    private int nextId;

    public static EcgAnalysis getInstance() {
        return instance;
    }

    public synchronized int initAnalysis(int mode) {
        detectors.put(nextId, new Detector(mode == 1));
        return nextId++;
    }

    /** Unknown ids are ignored. */
    public synchronized void uninitAnalysis(int id) {
        detectors.remove(id);
    }

    /**
     * data holds 250 int16 little-endian samples from off, one second. Never null: an unknown id
     * gets a result with no rate and no events.
     */
    public synchronized EcgResult analysisWave(int id, int second, byte[] data, int off, int channels) {
        Detector detector = detectors.get(id);
        EcgResult result = new EcgResult();
        result.heartRate = -1;
        if (detector != null) {
            detector.analyse(second, data, off, result);
        }
        return result;
    }

    private static class Detector {
        final boolean child;
        final ArrayDeque<Long> beats = new ArrayDeque<Long>();
        final ArrayDeque<Integer> slopeMaxima = new ArrayDeque<Integer>();
        long lastBeat = -RATE;
        long start;
        int lastSecond = -2;
        int lastSample;
        int event;
        long eventSince;

        Detector(boolean child) {
            this.child = child;
        }

        void analyse(int second, byte[] data, int off, EcgResult result) {
            long base = (long) second * RATE;
            // A second that does not follow the last one starts the detection afresh.
            if (second != lastSecond + 1) {
                start = base;
                beats.clear();
                slopeMaxima.clear();
                lastBeat = base - RATE;
                lastSample = (short) ((data[off] & 0xff) | data[off + 1] << 8);
            }
            short[] samples = new short[RATE];
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, saturated = 0, maxSlope = 0;
            for (int i = 0; i < RATE; i++) {
                samples[i] = (short) ((data[off + i * 2] & 0xff) | data[off + i * 2 + 1] << 8);
                min = Math.min(min, samples[i]);
                max = Math.max(max, samples[i]);
                saturated += Math.abs(samples[i]) > 32000 ? 1 : 0;
                maxSlope = Math.max(maxSlope, samples[i] - (i == 0 ? lastSample : samples[i - 1]));
            }
            slopeMaxima.addLast(maxSlope);
            if (slopeMaxima.size() > 3) {
                slopeMaxima.removeFirst();
            }
            int threshold = 0;
            for (int m : slopeMaxima) {
                threshold = Math.max(threshold, m);
            }
            threshold = Math.max(threshold / 2, 20);
            for (int i = 0; i < RATE; i++) {
                int slope = samples[i] - (i == 0 ? lastSample : samples[i - 1]);
                if (slope > threshold && base + i - lastBeat > RATE / 5) {
                    lastBeat = base + i;
                    beats.addLast(lastBeat);
                }
            }
            lastSample = samples[RATE - 1];
            lastSecond = second;
            long end = base + RATE;
            while (!beats.isEmpty() && beats.peekFirst() < end - 8 * RATE) {
                beats.removeFirst();
            }
            if (beats.size() >= 2) {
                result.heartRate = (int) (60L * RATE * (beats.size() - 1) / (beats.peekLast() - beats.peekFirst()));
            }
            result.quality = max - min < 50 ? 0 : saturated > RATE / 10 ? 20 : 100;

            int found = 0;
            if (end - Math.max(lastBeat, start) > 3 * RATE) {
                found = 0x2;
            } else if (result.heartRate > (child ? 160 : 120)) {
                found = 0x4000000;
            } else if (result.heartRate >= 0 && result.heartRate < (child ? 75 : 50)) {
                found = 0x2000000;
            }
            if (found != event) {
                event = found;
                // An asystole has lasted since the last beat.
                eventSince = found == 0x2 ? Math.max(lastBeat, start) / RATE : second;
            }
            result.event = event;
            result.eventDelay = event == 0 ? 0 : (int) (second - eventSince);
        }
    }
}
