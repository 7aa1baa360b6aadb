/*
 * Abstract subscriber that only forwards its context, and optionally a progress task, to
 * ResultDispatchSubscriber, adding no behaviour of its own.
 */
package com.sellarel.profile.rx;

import android.content.Context;

import com.sellarel.framework.task.Progress;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

public abstract class QaSubscribe<T> extends ResultDispatchSubscriber<T> {
    public QaSubscribe(Context cxt) {
        super(cxt);
    }

    public QaSubscribe(Context cxt, Progress task) {
        super(cxt, task);
    }
}
