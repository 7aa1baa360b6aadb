/*
 * Implements Progress with a platform ProgressDialog that is made on each show and dropped on
 * dismiss.
 */
package com.sellarel.framework.task.progress;

import android.app.ProgressDialog;
import android.content.Context;

import com.sellarel.framework.task.Progress;
import com.sellarel.mcloud.kidney.R;

/**
 * A modal progress dialog with a message, shown while a task runs.
 */
public class CustomDialogProgress implements Progress {

    private final Context context;
    private final String message;
    private ProgressDialog dialog;

    public CustomDialogProgress(Context context) {
        // Without a message, the fw_loading string is shown.
        this(context, context.getString(R.string.fw_loading));
    }

    public CustomDialogProgress(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void show() {
        // Indeterminate and not cancelable: the back key cannot close it, so dismiss must be
        // called when the task ends.
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    @Override
    public void dismiss() {
        // These checks make a dismiss before show, or a second dismiss, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
