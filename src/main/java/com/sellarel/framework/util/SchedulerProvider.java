/*
 * Transformers, applied with compose, that set where an Observable's work runs and where its
 * results are delivered.
 */
package com.sellarel.framework.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerProvider {

    /**
     * Work runs on the io threads, results arrive on the main thread where they may touch views.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn moves the upstream work wherever it sits in the chain, while observeOn moves
        // only the emissions after it.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Results arrive on the main thread. */
    public static <T> Observable.Transformer<T, T> mainThread() {
        return observable -> observable.observeOn(AndroidSchedulers.mainThread());
    }
}
