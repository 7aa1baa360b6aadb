package com.sellarel.framework.task.progress;

import android.app.ProgressDialog;
import android.content.Context;

import com.sellarel.framework.task.Progress;
import com.sellarel.mcloud.kidney.R;

/**
 * A modal progress dialog with a message, shown while a task runs.
 */
public class CustomDialogProgress implements Progress {

    private final ProgressDialog dialog;

    public CustomDialogProgress(Context context) {
        this(context, context.getString(R.string.fw_loading));
    }

    public CustomDialogProgress(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
