/*
 * Runs a two-way JS bridge over a WebView. The page calls CloudBridge.call. The Bridge method
 * posts that call to the main thread, looks the name up in the handlers map filled by
 * registerHandler, and passes the handler's answer as JSON to the page's callback function.
 * callHandler goes the other way: it builds a script that calls window.cloudHandlers[name], and
 * text unwraps the script's JSON result before the app's callback gets it.
 */
package com.sellarel.cloud.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sellarel.widget.jsbridge.JsCallback;
import com.sellarel.widget.jsbridge.JsHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JS bridge between the app and its pages, which open inside it.
 * <ul>
 * <li>The page calls a handler the app registered: {@code CloudBridge.call(name, data, callback)};
 * callback, if given, names a page function that receives the handler's answer.</li>
 * <li>The app calls a handler the page keeps in {@code window.cloudHandlers} with callHandler and
 * receives what it returns (an object arrives as its JSON text).</li>
 * </ul>
 */
public class CloudWebView extends WebView {

    private static final Gson GSON = new Gson();

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public CloudWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link loads in this view instead of handing them to a
        // browser.
        setWebViewClient(new WebViewClient());
        // The bridge is exposed to page scripts as the global CloudBridge. Only its
        // @JavascriptInterface methods are reachable.
        addJavascriptInterface(new Bridge(), "CloudBridge");
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, final JsCallback callback) {
        // Gson turns name and data into quoted, escaped JS string literals, and a null data into
        // null. A missing handler makes the script return null.
        String script = "(function (handler) { return handler ? handler(" + GSON.toJson(data) + ") : null; })"
                + "(window.cloudHandlers && window.cloudHandlers[" + GSON.toJson(name) + "])";
        evaluateJavascript(script, callback == null ? null : value -> callback.onCallback(text(value)));
    }

    /** The JSON value that a script gave back as plain text: a string as it is, null as null. */
    private static String text(String json) {
        // evaluateJavascript returns JSON text. "\"ok\"" becomes ok, "{\"a\":1}" stays {"a":1},
        // and "null" (no handler, or null or undefined returned) becomes null.
        JsonElement value = json == null ? null : new JsonParser().parse(json);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The page's side of the bridge. The page calls it on a thread of its own. */
    public class Bridge {

        @JavascriptInterface
        public void call(final String name, final String data, final String callback) {
            // The call is posted so that the map lookup, the handler and evaluateJavascript all
            // run on the main thread, where WebView calls belong.
            mainThread.post(() -> {
                JsHandler handler = handlers.get(name);
                if (handler != null) {
                    handler.handle(data, answer -> {
                        // An absent or empty callback name drops the answer. An unregistered
                        // handler name gives no answer at all.
                        if (callback != null && !callback.isEmpty()) {
                            evaluateJavascript(callback + "(" + GSON.toJson(answer) + ")", null);
                        }
                    });
                }
            });
        }
    }
}
