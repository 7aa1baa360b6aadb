/*
 * Fixes ResultDispatchSubscriber's result type to Object and passes the context up; subclasses
 * supply the result handling.
 */
package com.sellarel.cloud.rx;

import android.content.Context;

import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

public abstract class CloudSubscriber extends ResultDispatchSubscriber<Object> {

    public CloudSubscriber(Context context) {
        super(context);
    }
}
