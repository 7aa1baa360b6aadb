/*
 * Builds made-up one-second ECG waves and puts the shared record cache into a live recording for
 * the tests of this package. sinus and flat give 250-sample seconds that carry their own second as
 * timestamp. startLive signs in, sets a device id, closes any open record, starts analysis and
 * then hands the cache a machine state, so the Record it returns is the one onMachineState makes.
 * recordDir gives the folder under external storage that holds a record's files, chosen by the day
 * path of its start time in milliseconds.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.os.Environment;

import com.sellarel.cloud.base.account.SignInStandIn;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.MachineState;

import java.io.File;

/**
 * Made-up recorder seconds and the start of a live recording as the monitor makes it (state
 * reply, then the record cache's closeRecord, startAnalysis and onMachineState).
 */
public class EcgRun {

    /** One second of sinus rhythm: a 3000-unit R spike every 60/bpm seconds from the record start. */
    public static EcgWave sinus(int second, int bpm) {
        EcgWave wave = new EcgWave();
        wave.timeStamp = second;
        wave.ecgData = new short[250];
        // Period in samples is 250 samples a second times 60 over bpm, with integer division; at
        // 75 bpm this is 200 samples, so a spike every 0.8 s.
        int period = 250 * 60 / bpm;
        for (int i = 0; i < 250; i++) {
            // The phase counts samples from the record start, not from this second, so spikes
            // carry across seconds; for second 1 at 75 bpm, sample 0 has phase 250 % 200 = 50.
            int phase = (second * 250 + i) % period;
            // A triangle: phases 0 to 4 rise by 600 up to 2400, phase 5 peaks at 3000, phases 6 to
            // 9 fall back to 600, and every later phase is 0.
            wave.ecgData[i] = (short) (phase < 5 ? phase * 600 : phase < 10 ? (10 - phase) * 600 : 0);
        }
        return wave;
    }

    /** One second with no signal. */
    public static EcgWave flat(int second) {
        EcgWave wave = sinus(second, 60);
        // sinus supplies the timestamp and the array, and the samples are then zeroed.
        java.util.Arrays.fill(wave.ecgData, (short) 0);
        return wave;
    }

    /** Starts a live recording begun at the given Unix seconds on device record 3. */
    public static Record startLive(int startSeconds, long durationMs) {
        SignInStandIn.signIn();
        RecordDataCache.setDeviceId("A1B2C3");
        RecordDataCache cache = RecordDataCache.getInstance();
        // The cache is one shared instance, so a record left open by an earlier test is closed
        // before the new one starts.
        cache.closeRecord();
        cache.startAnalysis(0, durationMs);
        MachineState state = new MachineState();
        state.startTime = startSeconds;
        state.currentRecord = 3;
        return cache.onMachineState(state);
    }

    /** The folder of the record's files. */
    public static File recordDir(long startMs) {
        return new File(Environment.getExternalStorageDirectory(), "sellarel/ecg/" + EcgTimeUtil.getDayPath(startMs));
    }
}
