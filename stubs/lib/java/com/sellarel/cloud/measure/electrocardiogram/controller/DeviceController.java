/*
 * Stand-in for the multi-lead ECG recorder and its link (the device is not part of this project).
 * It holds the recordings it is given (store: device record id, start in Unix seconds, length,
 * one heart rate per minute, events; the newest one is being recorded until stopMeasure) and the
 * link state it is set to (0 no link, 3 offline: the app works from its stored data, 4 linked and
 * ready to be queried). It answers the app's calls from those recordings, on the main looper, to
 * every attached screen: what 514 with arg1 = device record id << 16 | command carries data
 * (1024 the MachineState of the recording under way, sent on attach; 15 the Record[] list;
 * 57 HeartRate[] minute rates, of a whole record or of one 30-second segment; 56 Event[]), what
 * 515 session events (1280 when the link becomes ready, 1282 when a record has been read out).
 */
package com.sellarel.cloud.measure.electrocardiogram.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.sellarel.cloud.base.MeasureListener;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.MachineState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceController {

    private static class Recording {
        int startTime;
        int seconds;
        short[] minuteRates;
        Event[] events;
    }

    private static DeviceController instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<MeasureListener> views = new CopyOnWriteArrayList<MeasureListener>();
    private final SparseArray<Recording> recordings = new SparseArray<Recording>();
    private int state;
    private int recordingId;
    private int selected;
    private String sessionName;

    public static synchronized DeviceController getInstance() {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }

    public static int getCommand(int arg1) {
        return arg1 & 0xffff;
    }

    public static int getRecordId(int arg1) {
        return (arg1 >> 16) & 0xffff;
    }

    /** A recording in the recorder's memory; it is the one being recorded from now on. */
    public void store(int recordId, int startTime, int seconds, short[] minuteRates, Event[] events) {
        Recording r = new Recording();
        r.startTime = startTime;
        r.seconds = seconds;
        r.minuteRates = minuteRates;
        r.events = events;
        recordings.put(recordId, r);
        recordingId = recordId;
        selected = recordId;
    }

    /** Forgets every recording, the link state and the session. */
    public void clear() {
        recordings.clear();
        views.clear();
        state = 0;
        recordingId = 0;
        selected = 0;
        sessionName = null;
    }

    public void setState(int state) {
        this.state = state;
        if (state == 4) {
            post(515, selected, 1280, null);
        }
    }

    public int getState() {
        return state;
    }

    public boolean isRecording() {
        return recordingId != 0;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void attach(MeasureListener view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        Recording r = recordings.get(recordingId);
        if (r != null && state != 3) {
            MachineState machineState = new MachineState();
            machineState.startTime = r.startTime;
            machineState.timeStamp = r.seconds;
            machineState.currentRecord = recordingId;
            post(514, recordingId, 1024, machineState);
        }
    }

    public void detach(MeasureListener view) {
        views.remove(view);
    }

    /** Stops recording the given record, -1 for the one under way. */
    public void stopMeasure(int recordId) {
        if (recordId == -1 || recordId == recordingId) {
            recordingId = 0;
        }
    }

    /** Ends the session. */
    public void release() {
        sessionName = null;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /** Reads a record out: its minute rates, its events, then 1282. */
    public void loadRecord(short recordId) {
        Recording r = recordings.get(recordId);
        if (r == null) {
            return;
        }
        selected = recordId;
        post(514, recordId, 57, rates(r, 0, r.minuteRates.length * 60000L));
        post(514, recordId, 56, r.events);
        post(515, recordId, 1282, null);
    }

    /** Sends the record list first, then reads the record out. */
    public void refreshRecord(short recordId) {
        Record[] list = new Record[recordings.size()];
        for (int i = 0; i < list.length; i++) {
            Recording r = recordings.valueAt(i);
            list[i] = new Record();
            list[i].setMeasureUID(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(r.startTime * 1000L)));
            list[i].setRecordUId((short) recordings.keyAt(i));
            list[i].setRecordDuration(r.seconds);
            list[i].setActionFlag(1001);
            list[i].setStateFlag(1);
        }
        post(514, recordId, 15, list);
        loadRecord(recordId);
    }

    /** Command 57: the minute rates within segment arg (30 s each) of the selected record. */
    public void sendCommand(int cmd, int arg) {
        Recording r = recordings.get(selected);
        if (cmd == 57 && r != null) {
            post(514, selected, 57, rates(r, arg * 30000L, arg * 30000L + 30000L));
        }
    }

    private static HeartRate[] rates(Recording r, long fromMs, long toMs) {
        List<HeartRate> rates = new ArrayList<HeartRate>();
        for (int minute = 0; minute < r.minuteRates.length; minute++) {
            long ms = minute * 60000L;
            if (ms >= fromMs && ms < toMs) {
                HeartRate rate = new HeartRate();
                rate.timeStamp = EcgTimeUtil.convertTimeStamp(ms);
                rate.heartRate = r.minuteRates[minute];
                rates.add(rate);
            }
        }
        return rates.toArray(new HeartRate[0]);
    }

    private void post(int what, int recordId, int cmd, Object obj) {
        final Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = recordId << 16 | cmd;
        msg.obj = obj;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (MeasureListener view : views) {
                    view.onMessage(msg);
                }
            }
        });
    }
}
