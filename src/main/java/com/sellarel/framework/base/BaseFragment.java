/*
 * Subclasses pass each subscription to addSubscription, and onDestroy ends them all in one step.
 */
package com.sellarel.framework.base;

import android.support.v4.app.Fragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the fragment's subscriptions and ends them when the fragment is destroyed, so no result
 * arrives at a dead view.
 */
public abstract class BaseFragment extends Fragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every held subscription but leaves the composite usable. After
        // unsubscribe, by contrast, anything added later would end at once.
        subscriptions.clear();
        super.onDestroy();
    }
}
