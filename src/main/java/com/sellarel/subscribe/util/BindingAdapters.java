/*
 * Sets a TextView's background from a drawable resource id passed in as an int.
 */
package com.sellarel.subscribe.util;

import android.widget.TextView;

/**
 * View setters used by the message bindings.
 */
public class BindingAdapters {

    public static void setTypeBackground(TextView view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }
}
