/*
 * Subscriber with neither a context nor a progress, so onError(int) shows nothing and returns
 * false.
 */
package com.sellarel.mcloud.rx;

/**
 * Takes values and leaves failures unshown.
 */
public abstract class ValueSubscriber<T> extends ResultDispatchSubscriber<T> {

    public ValueSubscriber() {
        super(null);
    }
}
