/*
 * Turns on auto-measure so a wrap-content list sizes itself to all its rows, and refuses vertical
 * scrolling so vertical drags are left to the parent.
 */
package com.sellarel.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose list is as tall as all its rows (the list wraps its content), for use inside a
 * scrolling parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
