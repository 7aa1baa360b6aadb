/*
 * Checks CloudWebView's JavaScript bridge in both directions. A page calls the bridge object
 * registered as CloudBridge, and only the Java handler of the matching name runs, with its answer
 * evaluated as a call to the page function the page named. Java calls a page handler through
 * callHandler, and the raw JSON that evaluateJavascript returns is decoded into text before it
 * reaches the callback.
 */
package com.sellarel.cloud.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudWebViewTest {

    @Test
    public void bridgeDispatchesByNameAndHandsAnswersOnAsText() {
        CloudWebView web = new CloudWebView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ShadowWebView shadow = shadowOf(web);
        CloudWebView.Bridge bridge = (CloudWebView.Bridge) shadow.getJavascriptInterface("CloudBridge");
        web.registerHandler("echo", (data, callback) -> callback.onCallback("said \"" + data + "\""));

        // A page's call reaches only the handler of its name; the answer goes to the page function it names.
        bridge.call("unknown", "x", "onAnswer");
        // The unknown name produces no evaluation at all, so the last script evaluated after
        // idling comes from echo. Its answer is JSON-quoted, with the inner quotes escaped, inside
        // onAnswer(...).
        bridge.call("echo", "hi", "onAnswer");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onAnswer(\"said \\\"hi\\\"\")", shadow.getLastEvaluatedJavascript());

        // What the page's handler returns arrives as text: a string as it is, an object as JSON, nothing as null.
        List<String> answers = new ArrayList<>();
        for (String returned : new String[]{"\"a \\\"b\\\"\"", "{\"title\":\"t\"}", "null"}) {
            web.callHandler("getShareInfo", null, answers::add);
            // Each value is the raw JSON a page would return. A JSON string arrives unquoted and
            // unescaped, an object arrives as its JSON text, and the JSON literal null arrives as
            // a Java null.
            shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(returned);
        }
        assertEquals("a \"b\"", answers.get(0));
        assertEquals("{\"title\":\"t\"}", answers.get(1));
        assertNull(answers.get(2));
    }
}
