/*
 * Rx subscriber base whose lifecycle drives its Progress: onStart shows it, and onCompleted or
 * onError(Throwable) dismisses it. A failure is logged, reduced to a code by errorCode and passed
 * to the overridable onError(int).
 */
package com.sellarel.mcloud.rx;

import android.content.Context;

import com.sellarel.framework.task.Progress;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.kidney.R;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A subscriber that shows its optional Progress while it runs and tells the user of a failure.
 * A failure is turned into a code (the HTTP status, -1 for no connection, -2 otherwise) and
 * handed to onError(int).
 */
public abstract class ResultDispatchSubscriber<T> extends Subscriber<T> {

    private final Context context;
    /**
     * Optional: every use checks it for null.
     */
    private final Progress progress;

    public ResultDispatchSubscriber(Context context) {
        this(context, null);
    }

    public ResultDispatchSubscriber(Context context, Progress progress) {
        this.context = context;
        this.progress = progress;
    }

    @Override
    public void onStart() {
        if (progress != null) {
            progress.show();
        }
    }

    /**
     * Values are dropped unless a subclass overrides this.
     */
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before any toast is shown.
        if (progress != null) {
            progress.dismiss();
        }
        e.printStackTrace();
        // Goes through the overridable int version, and its boolean result is ignored here.
        onError(errorCode(e));
    }

    /**
     * Shows the failure. Returns true when it was shown.
     */
    public boolean onError(int errorCode) {
        // With no context, as in ValueSubscriber, nothing is shown.
        if (context == null) {
            return false;
        }
        // A code of -1 gets the network message. Any other code, for example 500 or -2, fills
        // fw_error_request.
        ToastUtil.show(context, errorCode == -1 ? context.getString(R.string.fw_error_network)
                : context.getString(R.string.fw_error_request, errorCode));
        return true;
    }

    public static int errorCode(Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        }
        // Any IOException, such as a timeout, counts as no connection (-1). Anything else, for
        // example a RuntimeException, gives -2.
        return e instanceof IOException ? -1 : -2;
    }
}
