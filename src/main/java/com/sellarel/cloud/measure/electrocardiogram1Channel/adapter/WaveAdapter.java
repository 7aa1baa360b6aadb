/*
 * Feeds a RecyclerView one ImageView per 5-second strip between startSecond and endSecond. Each
 * holder owns a BitmapWaveRenderer with its own bitmap, made once and reused as rows are rebound.
 * Binding first loads the strip's seconds into RecordDataCache, then renders from that cache, so
 * those two steps must stay in that order. Clicks are routed through the listener field, read when
 * the click happens.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.BitmapWaveRenderer;

/**
 * The stored wave from startSecond to endSecond as a row of strips, 5 seconds each, read back from
 * the record's file into its wave cache and drawn from there. A click on a strip goes to the item click listener.
 */
public class WaveAdapter extends RecyclerView.Adapter<WaveAdapter.StripHolder> {

    private final Context context;
    private final int startSecond;
    private final int endSecond;
    private View.OnClickListener itemClickListener;

    static class StripHolder extends RecyclerView.ViewHolder {
        final BitmapWaveRenderer renderer;

        StripHolder(ImageView view, BitmapWaveRenderer renderer) {
            super(view);
            this.renderer = renderer;
        }
    }

    public WaveAdapter(Context context, int startSecond, int endSecond) {
        this.context = context;
        this.startSecond = startSecond;
        this.endSecond = endSecond;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Rounds up to whole strips and never gives fewer than one: seconds 0 to 12 give (12+4)/5
        // = 3 strips, starting at 0, 5 and 10; an empty range still gives one.
        return Math.max(1, (endSecond - startSecond + 4) / 5);
    }

    @Override
    public StripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder owns its renderer and bitmap, so rebinding a recycled row redraws into the
        // same bitmap.
        BitmapWaveRenderer renderer = new BitmapWaveRenderer(context.getResources().getDisplayMetrics());
        renderer.createBitmap();
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after holders exist still works, and with
                // none set the click is dropped.
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
        return new StripHolder(view, renderer);
    }

    @Override
    public void onBindViewHolder(StripHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        // Loads six seconds from the strip's start (position 2 from second 0 loads seconds 10 to
        // 15) before the renderer reads them.
        RecordDataCache.getInstance().restoreWaves(startSecond + position * 5, 6);
        view.setImageBitmap(holder.renderer.renderFrom(startSecond + position * 5));
        // Forces a redraw of the view with the freshly rendered bitmap.
        view.invalidate();
    }
}
