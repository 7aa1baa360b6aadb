/*
 * A device monitor hands each of its messages to this one callback.
 */
package com.sellarel.cloud.base;

import android.os.Message;

/**
 * Told each message of a device monitor.
 */
public interface MessageListener {

    void onMessage(Message msg);
}
