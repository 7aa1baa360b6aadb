/*
 * Shows a titled alert listing the event descriptions from the single-lead controller's
 * EcgReporter.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;

/**
 * Explains the event types of the single-lead report.
 */
public class EcgHeartOddDes1ChannelDialog {

    private final Context context;

    public EcgHeartOddDes1ChannelDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // Descriptions are separated by a blank line; the confirm button has no listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(context).setTitle("心电事件说明")
                .setMessage(TextUtils.join("\n\n", EcgReporter.descriptions))
                .setPositiveButton(com.sellarel.mcloud.kidney.R.string.public_submit, null).show();
    }
}
