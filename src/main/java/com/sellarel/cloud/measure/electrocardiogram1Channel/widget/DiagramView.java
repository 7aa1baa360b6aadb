/*
 * Draws a 30-second ECG strip as a wide View: a millimetre-style grid, a row of clock-time labels
 * and the waveform read from a WaveSource.WaveReader. Scale is fixed in the constructors from the
 * display density, onMeasure forces the width to the strip's pixel width, and onDraw repaints
 * everything each time. Nothing is drawn until setWaveSource supplies a reader.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.cloud.measure.electrocardiogram.widget.WaveSource;

/**
 * 初始心电波形显示<br>
 * 
 */
public class DiagramView extends View {

	/**
	 * 波形显示区域的高度（以厘米为单位）
	 */
	private final int heightCm = 6;

	/**
	 * 波形显示区域的宽度（以厘米为单位）
	 */
	private final float widthCm = 77.6f;

	/**
	 * 手机屏幕像素密度
	 */
	private float pixelsPerCm = 1f;

	/**
	 * 波形显示区域的高度（以像素为单位）
	 */
	private final int heightPx;

	/**
	 * 波形显示区域的宽度（以像素为单位）
	 */
	private final int widthPx;

	private Paint minorGridPaint;
	private Paint majorGridPaint;
	private Paint textPaint;
	private int gridSpacing;

	private long startOffset;

	private WaveSource.WaveReader waveSource = null;

	public DiagramView(Context context) {
		super(context);
		initScale();
		initPaints();

		// heightPx and widthPx are final, so initScale must run first to set pixelsPerCm; at
		// 125.98 px/cm the strip is 755 px high and 9776 px wide.
		heightPx = (int) (heightCm * pixelsPerCm);
		widthPx = (int) (widthCm * pixelsPerCm);
	}

	public DiagramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScale();
		initPaints();

		heightPx = (int) (heightCm * pixelsPerCm);
		widthPx = (int) (widthCm * pixelsPerCm);
	}

	/**
	 * 设置波形数据源
	 */
	public void setWaveSource(WaveSource.WaveReader waveSource) {
		this.waveSource = waveSource;
		invalidate();
	}

	private void initPaints() {
		minorGridPaint = new Paint();
		minorGridPaint.setColor(0xFFEEEEEE);
		majorGridPaint = new Paint();
		majorGridPaint.setColor(0xFFCCCCCC);
		textPaint = new Paint();
		textPaint.setColor(Color.DKGRAY);
		textPaint.setStrokeWidth(1);
		textPaint.setTextSize(12);
	}

	private void initScale() {
		Context ctx = getContext();
		if (!(ctx instanceof Activity)) {
			// Without an Activity the display metrics are not read this way, so a fixed density is
			// used instead.
			pixelsPerCm = 94.48819f;
			gridSpacing = (int) (pixelsPerCm / 2);
			return;
		}

		Activity activity = (Activity) ctx;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density times 160 is dots per inch, and dividing by 2.54 gives pixels per centimetre,
		// e.g. 125.98 at density 2, making gridSpacing 62.
		pixelsPerCm = metrics.density * 160f / (2.54f);
		// One major cell is 5 mm, and five of them (2.5 cm) are one second at 25 mm/s.
		gridSpacing = (int) (pixelsPerCm / 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽度固定为波形区域的宽度,高度沿用父布局的测量规格
		super.onMeasure(MeasureSpec.makeMeasureSpec(widthPx, MeasureSpec.EXACTLY), heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (waveSource == null) {
			return;
		}

		// 3072个short的大小 用于接收电图数据 1s刚好250个数据
		short[] buffer = new short[3072];

		int offset = (int) startOffset;
		int drawed = 0;

		// Minor lines are a fifth of gridSpacing apart and every fifth line is major, so at
		// gridSpacing 62 lines fall every 12.4 px.
		float minor = gridSpacing * 0.2f;
		int count = 0;
		Paint curPaint;
		boolean isMajor;
		for (float i = 0; i < heightPx; i += minor, count++) {
			isMajor = (count % 5 == 0);
			curPaint = isMajor ? majorGridPaint : minorGridPaint;
			canvas.drawLine(0, i, widthPx, i, curPaint);
		}

		count = 0;
		for (float i = 0; i < widthPx; i += minor, count++) {
			isMajor = (count % 5 == 0);
			curPaint = isMajor ? majorGridPaint : minorGridPaint;
			canvas.drawLine(i, 0, i, heightPx, curPaint);
		}

		// 绘制时间栏
		for (int i = 0; i <= 31; i++) {
			// Labels 0 to 31 sit 2.5 cm apart, one per second, reaching 77.5 cm within the 77.6 cm
			// strip; each shows the record start time plus that many seconds in milliseconds.
			int index = (int) (startOffset / 250 + i);
			String time = EcgTimeUtil.formatTime(RecordDataCache.recordStartTime + index * 1000);
			canvas.drawText(time, i * gridSpacing * 5, 100, textPaint);
		}

		// 绘制电图波形 不需要全部绘制完成
		while (drawed <= 7500) {
			int read = waveSource.read(offset, buffer);
			if (read == 0) {
				break;
			} else {

				short[] temp = new short[read];
				System.arraycopy(buffer, 0, temp, 0, read);
				waveSource.draw(drawed, temp, canvas, false);
			}
			// Both the read position and the drawing position move by read divided by the source's
			// stride, not by the raw count of shorts returned.
			int advance = read / waveSource.getStride();
			offset += advance;
			Log.v("DiagramView", "drawed =" + drawed + "total_len= " + widthPx);
			drawed += advance;
		}

	}
}
