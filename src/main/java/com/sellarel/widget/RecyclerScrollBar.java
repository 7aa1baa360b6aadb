/*
 * attachTo adds a scroll listener that invalidates this view on every scroll. onDraw then reads
 * the list's vertical scroll range, extent and offset to size and place the thumb.
 */
package com.sellarel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical scroll bar beside a RecyclerView: its thumb shows which part of the list is in view.
 * Nothing is drawn while the whole list fits.
 */
public class RecyclerScrollBar extends View {

    private final Paint paint = new Paint();

    /**
     * Null until attachTo is called; before that, onDraw returns without drawing.
     */
    private RecyclerView list;

    public RecyclerScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.bind_scroll_bar));
    }

    public void attachTo(RecyclerView list) {
        this.list = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (list == null) {
            return;
        }
        int range = list.computeVerticalScrollRange();
        int extent = list.computeVerticalScrollExtent();
        // The range <= 0 test also keeps the divisions below from dividing by zero.
        if (range <= extent || range <= 0) {
            return;
        }
        int offset = list.computeVerticalScrollOffset();
        // The thumb is scaled to this view's height: range 2000, extent 500 and offset 500 on a
        // 400 px bar give top 100 and bottom 200.
        float top = getHeight() * (float) offset / range;
        float bottom = top + getHeight() * (float) extent / range;
        canvas.drawRect(0, top, getWidth(), bottom, paint);
    }
}
