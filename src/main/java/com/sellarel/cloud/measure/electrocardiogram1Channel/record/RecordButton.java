/*
 * Records a voice note into an in-memory buffer and shows a progress dialog for the screen.
 * startRecord opens a microphone AudioRecord and schedules pull on the main thread every 100 ms,
 * each run appending whatever bytes are ready. stopRecord stops and releases the recorder and
 * either keeps or clears the bytes. getRecordData reads them afterwards, and startRecord always
 * clears them again.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.record;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import java.io.ByteArrayOutputStream;

/**
 * The mark button: it records a voice note from the microphone (8 kHz 16-bit mono PCM, taken from
 * the recorder every 100 ms) and shows the screen's progress dialog.
 */
public class RecordButton extends Button {

    private static final int RATE = 8000;

    /**
     * Main looper, so every read and the buffer writes happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /**
     * 100 ms of audio: 8000 samples a second, 2 bytes each, one tenth of a second, giving 1600
     * bytes.
     */
    private final byte[] buffer = new byte[RATE * 2 / 10];
    private AudioRecord recorder;
    private ProgressDialog progress;

    private final Runnable pull = new Runnable() {
        @Override
        public void run() {
            // Non-blocking, so the UI thread takes only what is ready; zero or an error code adds
            // nothing.
            int read = recorder.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
            if (read > 0) {
                data.write(buffer, 0, read);
            }
            // Reschedules itself until stopRecord removes it.
            handler.postDelayed(this, 100);
        }
    };

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRecord() {
        // Releases any earlier recorder and clears its bytes, so each note starts empty.
        stopRecord(false);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(RATE * 2,
                AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
        recorder.startRecording();
        handler.postDelayed(pull, 100);
    }

    /** Stops recording; what was recorded is kept for getRecordData only when keep is true. */
    public void stopRecord(boolean keep) {
        // Without a recorder only the keep rule applies.
        if (recorder != null) {
            handler.removeCallbacks(pull);
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        if (!keep) {
            data.reset();
        }
    }

    public byte[] getRecordData() {
        return data.toByteArray();
    }

    public void showProgress(String text, DialogInterface.OnCancelListener cancelListener) {
        // One dialog made on first use and reused afterwards.
        if (progress == null) {
            progress = new ProgressDialog(getContext());
        }
        progress.setMessage(text);
        progress.setOnCancelListener(cancelListener);
        // Shown only if hidden, so a repeat call just updates its text and cancel listener.
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public boolean isProgressShowing() {
        return progress != null && progress.isShowing();
    }

    public void dismissProgress() {
        progress.dismiss();
    }
}
