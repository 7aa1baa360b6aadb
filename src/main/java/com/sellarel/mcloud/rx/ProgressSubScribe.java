package com.sellarel.mcloud.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.sellarel.framework.task.Progress;
import com.sellarel.mcloud.kidney.R;

/**
 * Shows a progress dialog while the request runs.
 */
public abstract class ProgressSubScribe<T> extends ResultDispatchSubscriber<T> {

    public ProgressSubScribe(Context context) {
        this(context, context.getString(R.string.fw_loading));
    }

    public ProgressSubScribe(Context context, String message) {
        super(context, dialogProgress(context, message));
    }

    private static Progress dialogProgress(final Context context, final String message) {
        return new Progress() {
            private ProgressDialog dialog;

            @Override
            public void show() {
                dialog = ProgressDialog.show(context, null, message);
            }

            @Override
            public void dismiss() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        };
    }
}
