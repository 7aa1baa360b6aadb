/*
 * Defaults do nothing, except handleBackPress, which closes the activity; subclasses override the
 * ones they need.
 */
package com.sellarel.cloud.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the measuring screens: a monitor message is copied and handed to onDeviceMessage on the
 * main thread, and the host hands the back key to handleBackPress.
 */
public class BaseFragment extends com.sellarel.framework.base.BaseFragment implements MeasureListener {

    /**
     * Bound to the main looper, so onMessage may be called from any thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    protected void setupActionBar() {
    }

    public void handleBackPress() {
        getActivity().finish();
    }

    public void onDeviceMessage(Message msg) {
    }

    @Override
    public void onMessage(Message msg) {
        // Copied because the sender may recycle or reuse its message once onMessage returns,
        // before the posted run reads it.
        final Message copy = Message.obtain(msg);
        main.post(new Runnable() {
            @Override
            public void run() {
                onDeviceMessage(copy);
            }
        });
    }
}
