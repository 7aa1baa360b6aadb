/*
 * Adds nothing to LinearLayoutManager beyond a context constructor, so it lays rows out
 * vertically; the full-height behaviour depends on the parent list wrapping its content.
 */
package com.sellarel.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that measures all its rows, so that it can sit at full height inside a row of
 * another list: LinearLayoutManager's auto-measure lays out every child when the RecyclerView
 * wraps its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
