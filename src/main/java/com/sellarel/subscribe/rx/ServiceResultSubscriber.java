/*
 * An abstract ResultDispatchSubscriber over untyped results; its constructor only passes the
 * context to the parent class.
 */
package com.sellarel.subscribe.rx;

import android.content.Context;

import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

public abstract class ServiceResultSubscriber extends ResultDispatchSubscriber<Object> {

    public ServiceResultSubscriber(Context context) {
        super(context);
    }
}
