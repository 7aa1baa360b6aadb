/*
 * Gives ResultDispatchSubscriber a CustomDialogProgress, so the dialog opens in onStart and closes
 * on completion or failure.
 */
package com.sellarel.mcloud.rx;

import android.content.Context;

import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.mcloud.kidney.R;

/**
 * Shows a progress dialog while the request runs.
 */
public abstract class ProgressSubScribe<T> extends ResultDispatchSubscriber<T> {

    /**
     * Uses the fw_loading string as the dialog's message.
     */
    public ProgressSubScribe(Context context) {
        this(context, context.getString(R.string.fw_loading));
    }

    public ProgressSubScribe(Context context, String message) {
        super(context, new CustomDialogProgress(context, message));
    }
}
