/*
 * Takes the page's data string and replies through the given JsCallback.
 */
package com.sellarel.widget.jsbridge;

/**
 * An app handler that a web page calls by name through the JS bridge; callback answers the page.
 */
public interface JsHandler {

    void handle(String data, JsCallback callback);
}
