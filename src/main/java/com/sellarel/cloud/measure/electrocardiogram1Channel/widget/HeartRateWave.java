/*
 * Draws a series of 300 values as a line chart scaled so 0 sits at a baseline and 180 near the
 * top, with a grey reference line at 75. setValues replaces the whole series and invalidates, and
 * onDraw rescales to the current size and turns special values into gaps before drawing.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HeartRateWave extends View {

	private float viewWidth = 720f;
	private float viewHeight = 80f;
	private float plotWidth;
	private float stepX;

	private float paddingLeft = 5;
	private float paddingRight = 5;
	private float paddingTop = 10;
	private float paddingBottom = 5;
	private float plotBottom;

	private float[] values = new float[300];

	private Paint linePaint = new Paint();

	public HeartRateWave(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetValues();
	}

	public HeartRateWave(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		resetValues();
	}

	private void resetValues() {
		for (int i = 0; i < values.length; i++) {
			// -1 marks an empty slot.
			values[i] = -1;
		}
	}

	public void setValues(Short[] values) {
		if (values.length == 300) {
			for (int i = 0; i < 300; i++) {
				// Arrays of any other length are ignored but still trigger a redraw; null entries
				// become -5, the gap marker.
				this.values[i] = values[i] == null ? -5 : values[i];
			}
		}
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Before layout the size is 0, so the last known size, initially 720×80, is kept.
		viewWidth = getWidth() == 0 ? viewWidth : getWidth();
		viewHeight = getHeight() == 0 ? viewHeight : getHeight();

		plotWidth = (int) (viewWidth - paddingLeft - paddingRight);
		stepX = plotWidth / 300f;

		// With height 80, plotBottom is 65 and baseY is 55, so the 75 reference line lands at y
		// 36.25; y values that would be negative are clamped to 0.
		plotBottom = viewHeight - paddingTop - paddingBottom;
		linePaint.setAntiAlias(true);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth((float) (1 * stepX + 1.5));
		// Values 0–180 map from baseY up to paddingTop. For example, 90 lands halfway.
		float baseY = plotBottom - paddingTop;

		linePaint.setColor(Color.LTGRAY);
		canvas.drawLine(paddingLeft, baseY - (baseY - paddingTop) * (75 / 180f) < 0 ? 0 : baseY
				- (baseY - paddingTop) * (75 / 180f), stepX * 300 + paddingLeft, 
				baseY - (baseY - paddingTop) * (75 / 180f) < 0 ? 0 : baseY- (baseY - paddingTop)* (75 / 180f), linePaint);
		linePaint.setColor(0xFF0CA7FF);

		// Rewrites values in place: -1 becomes 0, and 0 or -2 become -5, so a slot left at -1 is
		// drawn as 0 once and as a gap on the next draw.
		for (int i = 0; i < values.length; i++) {

			if (values[i] == -1) {
				values[i] = 0;
			} else if (values[i] == 0) {
				values[i] = -5;
			} else if (values[i] == -2) {
				values[i] = -5;
			}

		}

		for (int i = 0; i < values.length - 1; i++) {
			float xl = paddingLeft + i * stepX;
			float yl = baseY - (values[i] / 180f * (baseY - paddingTop)) < 0 ? 0 : baseY - (values[i] / 180f * (baseY - paddingTop));

			float xr = paddingLeft + (i + 1) * stepX;
			float yr = baseY - (values[i + 1] / 180f * (baseY - paddingTop)) < 0 ? 0 : baseY - (values[i + 1] / 180f * (baseY - paddingTop));
			
			// No segment starts at a -5 gap or at a first value of 0 or less; before a gap only a
			// dot is drawn, so an isolated value stays visible.
			if ((i == 0 && values[i] <= 0) || values[i] == -5) {
			
			} else if (values[i + 1] == -5) {
				canvas.drawPoint(xl, yl, linePaint);
			} else {
				canvas.drawLine(xl, yl, xr, yr, linePaint);
			}
		}
	}
}
