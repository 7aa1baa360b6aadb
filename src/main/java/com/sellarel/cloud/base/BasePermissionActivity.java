/*
 * Gives screens a fixed creation order and one place to keep Rx subscriptions: onCreate calls
 * three empty hooks in turn after the platform setup, and onDestroy unsubscribes everything that
 * was added.
 */
package com.sellarel.cloud.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base screen. onCreate runs preLoadData, then initUI, then postInitUI; subscriptions added here
 * end with the screen.
 */
public abstract class BasePermissionActivity extends AppCompatActivity {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preLoadData(savedInstanceState);
        initUI();
        postInitUI();
    }

    protected void preLoadData(Bundle savedInstanceState) {
    }

    protected void initUI() {
    }

    protected void postInitUI() {
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // clear() unsubscribes and drops every subscription but leaves the composite usable, which
        // unsubscribe() would not, and it does this before super.onDestroy() runs.
        subscriptions.clear();
        super.onDestroy();
    }
}
