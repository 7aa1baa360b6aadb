/*
 * A one-method callback that receives the reply data as a string.
 */
package com.sellarel.widget.jsbridge;

/**
 * Receives the answer of the other side of the JS bridge.
 */
public interface JsCallback {

    void onCallback(String data);
}
