/*
 * Is one process-wide dispatcher between screens and a single BluetoothRecorder. Commands go
 * straight to the recorder. Its reports come back through the package-private callbacks, become
 * Messages and are posted to the main looper for every listener. Listeners sit in a
 * CopyOnWriteArrayList, so registering or unregistering during a dispatch leaves the running loop
 * undisturbed.
 */
package com.sellarel.cloud.measure;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellarel.mcloud.data.bean.java.CloudDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hub between the measuring screens and the Bluetooth recorder. A monitor's commands
 * (what 2 = command, what 3 = disconnect) go to the recorder's link; what the recorder reports
 * reaches every registered listener on the main looper with arg1 206: what 100 for connection
 * events (arg2 = 1002 searching, 1006 not found, 1012 connected with the address, 1013 connect
 * failed, 1014 disconnected) and what 200 for command results (arg2 = command, obj = {"status",
 * "detail"}: status 0 with data, above 0 an ack, below 0 an error).
 */
public class MeasureHub {

    public interface Listener {
        void handleDeviceMessage(Message msg);
    }

    private static MeasureHub instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    /**
     * The recorder is built with this hub, and getInstance keeps only one hub, so only one
     * recorder exists.
     */
    private final BluetoothRecorder recorder = new BluetoothRecorder(this);

    public static synchronized MeasureHub getInstance() {
        if (instance == null) {
            instance = new MeasureHub();
        }
        return instance;
    }

    public void register(Listener listener) {
        // Registering the same listener twice is ignored, so it gets each message once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** Connects to the recorder at btAddress; with no address the hub searches for it. */
    public void sendAddress(CloudDevice device, String btAddress) {
        // The device argument is not used; only the address reaches the recorder.
        recorder.connect(btAddress);
    }

    public void sendMessage(CloudDevice device, int what, int cmd, Object data) {
        if (what == 2) {
            // A command needs data to be a Map whose "data" entry is a byte array, or a cast here
            // throws ClassCastException. Values of what other than 2 and 3 do nothing.
            recorder.command(cmd, (byte[]) ((Map<?, ?>) data).get("data"));
        } else if (what == 3) {
            recorder.disconnect();
        }
    }

    /** A connection event of the recorder. */
    void onConnection(int operator, Object detail) {
        deliver(100, operator, detail);
    }

    /** The recorder's answer to a command. */
    void onResult(int cmd, int status, Object detail) {
        // Example: onResult(5, 0, d) reaches each listener as what 200, arg1 206, arg2 5, obj
        // {status=0, detail=d}.
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("status", status);
        result.put("detail", detail);
        deliver(200, cmd, result);
    }

    private void deliver(final int what, final int arg2, final Object obj) {
        // Posting moves delivery to the main thread, whichever thread reported.
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    // Each listener gets its own obtained Message, but obj is the same object for
                    // all of them.
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.arg1 = 206;
                    msg.arg2 = arg2;
                    msg.obj = obj;
                    listener.handleDeviceMessage(msg);
                }
            }
        });
    }
}
