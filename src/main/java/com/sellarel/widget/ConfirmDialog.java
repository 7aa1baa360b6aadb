/*
 * The constructor stores the texts and the listener, and build() turns them into a new platform
 * AlertDialog on every call. Both button clicks go straight to the listener, after which
 * AlertDialog dismisses the dialog itself.
 */
package com.sellarel.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button dialog whose buttons go to its listener. Style 0 is a question on leaving, style 1
 * an error; an error dialog cannot be cancelled without choosing.
 */
public class ConfirmDialog {

    /**
     * One of these is called per button press. Neither is called when a style 0 dialog is
     * cancelled, because no cancel listener is set.
     */
    public interface ConfirmDialogListener {
        void onPositive();

        void onNegative();
    }

    private final Context context;
    private final int style;
    private final ConfirmDialogListener listener;
    private final String title;
    private final String message;
    private final String positive;
    private final String negative;

    public ConfirmDialog(Context context, int style, ConfirmDialogListener listener, String title, String message,
                         String positive, String negative) {
        this.context = context;
        this.style = style;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    public Dialog build() {
        // setCancelable is true only for style 0, so any other style value, for example 2 and not
        // just 1, gives a dialog that only a button can close.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(style == 0)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is not null-checked, so it must be non-null by the time a
                        // button is pressed.
                        listener.onPositive();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                }).create();
    }
}
