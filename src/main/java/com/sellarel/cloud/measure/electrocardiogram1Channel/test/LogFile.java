/*
 * Appends time-stamped debug lines to logcat and to a file on external storage, one write per
 * call.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.test;

import android.os.Environment;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug log of the ECG monitor: each line goes to logcat and, with its time, to
 * sellarel/ecg/log.txt on the external storage.
 */
public class LogFile {

    /**
     * Synchronized, so lines from different threads never mix in the file.
     */
    public static synchronized void log(String line) {
        Log.d("LogFile", line);
        // Local time to the millisecond, set before the line.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        // Opened in append mode for each line; when the folder is missing or writing fails, only a
        // warning is logged.
        try (FileWriter writer = new FileWriter(Environment.getExternalStorageDirectory() + "/sellarel/ecg/log.txt", true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            Log.w("LogFile", "log file not written: " + e);
        }
    }
}
