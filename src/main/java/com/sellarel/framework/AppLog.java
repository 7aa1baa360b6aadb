/*
 * Sends messages to android.util.Log at debug, error or warning level under the caller's tag.
 */
package com.sellarel.framework;

import android.util.Log;

public class AppLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
