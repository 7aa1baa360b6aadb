/*
 * Single-method listener. onDataReady carries no data itself.
 */
package com.sellarel.media.callback;

/**
 * Told when recorded media is ready.
 */
public interface MediaCallback {

    void onDataReady();
}
