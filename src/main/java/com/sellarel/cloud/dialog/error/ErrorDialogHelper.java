/*
 * Turns a module number and an error code into one message and shows it.
 */
package com.sellarel.cloud.dialog.error;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user of an error of a module by its code: show() as a toast (an application context
 * will do), showDialog() as a dialog over the screen.
 */
public class ErrorDialogHelper {

    public static void show(Context context, int module, int code, boolean longToast) {
        Toast.makeText(context, message(module, code), longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, int module, int code) {
        // Needs an Activity context to show; the OK button only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(message(module, code)).setPositiveButton(android.R.string.ok, null).show();
    }

    static String message(int module, int code) {
        // 10004 is checked before anything else. Other negative codes get the network message, and
        // the rest show both numbers: for example, module 3 with code 500 gives 操作失败（3-500）.
        if (code == 10004) {
            return "SD卡不可用";
        }
        return code < 0 ? "网络不可用，请稍后再试" : "操作失败（" + module + "-" + code + "）";
    }
}
