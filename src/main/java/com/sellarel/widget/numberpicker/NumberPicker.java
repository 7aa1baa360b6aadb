/*
 * Adds setRange, a single call that sets the platform picker's minimum value and then its maximum.
 */
package com.sellarel.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number picker of the backport layout, on the platform picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int min, int max) {
        setMinValue(min);
        setMaxValue(max);
    }
}
