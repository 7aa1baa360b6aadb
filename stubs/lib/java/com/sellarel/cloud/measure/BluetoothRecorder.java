/*
 * Stand-in for the single-lead Bluetooth ECG recorder and its link (the device is not part of this
 * project). MeasureHub hands it the monitor's connect, command and disconnect calls; it answers
 * through the hub as the recorder would: connection events, acks, its machine state, and while it
 * records, one 505-byte wave packet per second (int32 LE second index, flag byte with bit 0 =
 * electrode off, 250 int16 LE samples at 250 Hz). The samples come from a synthetic sinus rhythm
 * of 72 beats a minute with a run of 130 from second 40 to 70; every value the screens show is
 * computed by the app from them. Its clock is the main looper's, so tests move it with the looper.
 */
package com.sellarel.cloud.measure;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

public class BluetoothRecorder {

    /** The recorder's Bluetooth address. */
    public static final String ADDRESS = "00:1B:35:0A:21:06";

    private static BluetoothRecorder current;

    private final MeasureHub hub;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Double> beats = new ArrayList<Double>();

    private boolean inRange = true;
    private boolean connected;
    private boolean recording;
    private boolean streaming;
    private int record;
    private long startWall;
    private long startUptime;
    private int next;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!streaming) {
                return;
            }
            next = Math.max(next, elapsedSeconds() - 1);
            hub.onResult(53, 0, packet(next));
            next++;
            handler.postAtTime(this, startUptime + (next + 1) * 1000L);
        }
    };

    BluetoothRecorder(MeasureHub hub) {
        this.hub = hub;
        current = this;
    }

    /** The recorder behind the hub. */
    public static BluetoothRecorder current() {
        return current;
    }

    /** The recorder leaves the phone's range: the link drops and connecting fails until it is back. */
    public void outOfRange() {
        inRange = false;
        if (connected) {
            dropLink();
            hub.onConnection(1014, null);
        }
    }

    /** The recorder is switched off: it stops recording and its link drops. */
    public void powerOff() {
        recording = false;
        dropLink();
    }

    public void backInRange() {
        inRange = true;
    }

    public boolean isRecording() {
        return recording;
    }

    void connect(String address) {
        if (address == null || address.length() == 0) {
            hub.onConnection(1002, null);
            if (!inRange) {
                hub.onConnection(1006, null);
                return;
            }
            address = ADDRESS;
        }
        if (!inRange || !ADDRESS.equalsIgnoreCase(address)) {
            hub.onConnection(1013, null);
            return;
        }
        connected = true;
        hub.onConnection(1012, ADDRESS);
    }

    void disconnect() {
        dropLink();
    }

    void command(int cmd, byte[] data) {
        if (!connected) {
            return;
        }
        switch (cmd) {
            case 55:
                if (recording) {
                    hub.onResult(55, 0, machineState());
                } else {
                    hub.onResult(55, 1, null);
                }
                break;
            case 10:
                if (!recording) {
                    recording = true;
                    record++;
                    startWall = System.currentTimeMillis();
                    startUptime = SystemClock.uptimeMillis();
                }
                hub.onResult(10, 1, null);
                break;
            case 11:
                recording = false;
                stopStream();
                hub.onResult(11, 1, null);
                break;
            case 53:
                if (!recording) {
                    hub.onResult(53, -1, null);
                } else if (!streaming) {
                    streaming = true;
                    next = elapsedSeconds();
                    handler.postAtTime(tick, startUptime + (next + 1) * 1000L);
                }
                break;
            case 58: {
                int start = ByteCodec.bytesToInt(data, 0);
                int count = ByteCodec.bytesToInt(data, 4);
                for (int s = start; s < start + count && s < elapsedSeconds(); s++) {
                    hub.onResult(58, 0, packet(s));
                }
                break;
            }
            default:
                // set time (2), device info (12), settings (13), request data (23)
                hub.onResult(cmd, 1, null);
                break;
        }
    }

    private void dropLink() {
        connected = false;
        stopStream();
    }

    private void stopStream() {
        streaming = false;
        handler.removeCallbacks(tick);
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.uptimeMillis() - startUptime) / 1000);
    }

    /** startTime (Unix s), seconds recorded, seconds analysed, battery %, record number; LE. */
    private byte[] machineState() {
        int elapsed = elapsedSeconds();
        byte[] bytes = new byte[15];
        putInt((int) (startWall / 1000), bytes, 0);
        putInt(elapsed, bytes, 4);
        putInt(elapsed, bytes, 8);
        bytes[12] = (byte) Math.max(5, 90 - elapsed / 600);
        bytes[13] = (byte) record;
        bytes[14] = (byte) (record >> 8);
        return bytes;
    }

    private byte[] packet(int second) {
        byte[] bytes = new byte[505];
        putInt(second, bytes, 0);
        for (int i = 0; i < 250; i++) {
            short value = sample((second * 250 + i) / 250.0);
            bytes[5 + i * 2] = (byte) value;
            bytes[6 + i * 2] = (byte) (value >> 8);
        }
        return bytes;
    }

    /** The rhythm: 72 beats a minute, 130 from second 40 to 70. */
    private static double rate(double t) {
        return t >= 40 && t < 70 ? 130 : 72;
    }

    /** P, Q, R, S and T waves of the beats around t seconds, in device units (R about 4000). */
    private short sample(double t) {
        if (beats.isEmpty()) {
            beats.add(0.3);
        }
        while (beats.get(beats.size() - 1) < t + 1) {
            double last = beats.get(beats.size() - 1);
            beats.add(last + 60.0 / rate(last));
        }
        double v = 0;
        for (int i = beats.size() - 1; i >= 0 && beats.get(i) > t - 1; i--) {
            double d = t - beats.get(i);
            v += 250 * gauss(d + 0.16, 0.025) - 500 * gauss(d + 0.03, 0.01) + 4000 * gauss(d, 0.012)
                    - 900 * gauss(d - 0.035, 0.012) + 700 * gauss(d - 0.28, 0.05);
        }
        return (short) v;
    }

    private static double gauss(double x, double width) {
        return Math.exp(-(x / width) * (x / width));
    }

    private static void putInt(int value, byte[] bytes, int offset) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
