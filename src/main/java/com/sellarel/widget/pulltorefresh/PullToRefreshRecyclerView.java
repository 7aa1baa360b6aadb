/*
 * Builds its own RecyclerView in the constructor and adds it as the swipe layout's content;
 * callers reach it through getRefreshableView to set an adapter and layout manager.
 */
package com.sellarel.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that can be pulled down to refresh.
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView list;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        addView(list);
    }

    public RecyclerView getRefreshableView() {
        return list;
    }
}
