package com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;

/**
 * The heart-rate trend of a record, one point a minute from its provider, over the normal band of
 * its chart config (0-200 bpm high). Minutes without a rate (0 or below) leave gaps. With touch
 * on, a touched minute shows its rate.
 */
public class SingleChannelChart extends View {

    /** The normal heart rate band of the person measured. */
    public static class ChartConfig {
        final int low;
        final int high;

        public ChartConfig(int low, int high) {
            this.low = low;
            this.high = high;
        }
    }

    private ChartDataProvider provider;
    private ChartConfig config = new ChartConfig(50, 120);
    private long startTime;
    private boolean touchEnabled;
    private boolean realtime = true;
    private float touchX = -1;
    private final Paint band = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SingleChannelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        band.setColor(0xFFE3F4E8);
        line.setColor(0xFF3E8EDA);
        line.setStrokeWidth(3f);
        text.setColor(0xFF525F79);
        text.setTextSize(24f);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDataProvider(ChartDataProvider provider) {
        this.provider = provider;
        invalidate();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setChartConfig(ChartConfig config) {
        this.config = config;
    }

    /** In real-time mode the chart follows a record still being measured. */
    public void setRealtimeMode(boolean realtime) {
        this.realtime = realtime;
    }

    /** The minute rates, or null when the provider has none. */
    float[] minutes() {
        return provider == null ? null : provider.getData(0, 24 * 60 - 1, ChartDataProvider.ChartScale.TYPE_MINUTE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        touchX = event.getActionMasked() == MotionEvent.ACTION_UP ? -1 : event.getX();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() - 30;
        canvas.drawRect(0, y(config.high, h), w, y(config.low, h), band);
        float[] data = minutes();
        int count = 60;
        for (int i = 0; data != null && i < data.length; i++) {
            count = data[i] > 0 ? Math.max(count, i + 1) : count;
        }
        for (int i = 1; data != null && i < Math.min(count, data.length); i++) {
            if (data[i - 1] > 0 && data[i] > 0) {
                canvas.drawLine((i - 1) * w / count, y(data[i - 1], h), i * w / count, y(data[i], h), line);
            }
        }
        canvas.drawText(EcgTimeUtil.formatTime(startTime), 0, h + 26, text);
        String end = realtime ? "监测中" : EcgTimeUtil.formatTime(startTime + count * 60000L);
        canvas.drawText(end, w - text.measureText(end), h + 26, text);
        int minute = (int) (touchX * count / w);
        if (touchX >= 0 && data != null && minute < data.length && data[minute] > 0) {
            canvas.drawLine(touchX, 0, touchX, h, text);
            canvas.drawText((int) data[minute] + "次/分", touchX + 4, 24, text);
        }
    }

    private static float y(float bpm, float height) {
        return height - Math.min(bpm, 200) * height / 200;
    }
}
