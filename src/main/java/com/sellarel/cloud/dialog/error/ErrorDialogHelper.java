package com.sellarel.cloud.dialog.error;

import android.app.AlertDialog;
import android.content.Context;

import com.sellarel.mcloud.kidney.R;

/**
 * The error dialog of a module's failed action. Code 18100 is a missing network.
 */
public class ErrorDialogHelper {

    public static void showError(Context context, int module, int code, boolean cancelable) {
        String message = code == 18100 ? context.getString(R.string.error_net_connect) : "操作失败（" + module + "-" + code + "）";
        new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(R.string.public_submit, null).show();
    }
}
