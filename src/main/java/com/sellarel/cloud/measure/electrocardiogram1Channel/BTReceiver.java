/*
 * When a broadcast it is registered for names the monitored recorder, sets the registering
 * MeasureActivity's bluetoothState to disconnected.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;

/**
 * Marks the Bluetooth link as down on the measuring screen that registered it when the recorder's
 * link drops; the monitor reconnects by itself.
 */
public class BTReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        String address = EcgMonitor1Channel.getInstance().getAddress();
        // The action is never checked, and the address match ignores case. A null monitor address
        // never matches, and a context other than MeasureActivity leaves everything unchanged.
        if (context instanceof MeasureActivity && device != null && device.getAddress().equalsIgnoreCase(address)) {
            ((MeasureActivity) context).bluetoothState = BluetoothProfile.STATE_DISCONNECTED;
        }
    }
}
