/*
 * Reads one-second blocks of 250 samples from RecordDataCache and draws them through a
 * WaveCoordinateMapper onto a caller's canvas. setSize must be called before drawing because it
 * builds the mapper. loadSamples fills a buffer from any sample offset, and drawWave joins each
 * mapped point to the previous one, keeping lastPoint between calls so consecutive chunks connect.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;

import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.coordinate.WaveCoordinateMapper;
import com.sellarel.cloud.measure.electrocardiogram1Channel.coordinate.WaveCoordinateMapper.WavePoint;
import com.sellarel.mcloud.background.ecg.data.EcgWave;

import java.util.Arrays;

/**
 * 初始心电波形显示<br>
 * 
 * 
 */
public class WaveView {

	/**
	 * 波形显示区域的宽度（以像素为单位）
	 */
	protected int widthPx;

	/**
	 * 波形显示区域的高度（以像素为单位）
	 */
	protected int heightPx;

	protected Paint wavePaint;

	protected Paint textPaint;

	protected Paint gridPaint;

	protected WaveCoordinateMapper coordinateMapper;

	private final String tag = "WaveView";
	/**
	 * 手机屏幕像素密度
	 */
	protected float pixelsPerMm = 0f;

	protected WavePoint lastPoint = null;

	public WaveView(DisplayMetrics metrics) {

		// This is xdpi divided by 250; at xdpi 500 it is 2.
		pixelsPerMm = metrics.xdpi / 250f;
		initPaints();
	}

	public void setSize(int width, int height) {
		this.widthPx = width;
		this.heightPx = height;
		// pixelsPerMm times 250 is xdpi, so this is xdpi/2.54 truncated, e.g. 157 at xdpi 400.
		float pixelsPerGrid = (int) (pixelsPerMm * 250 * 10 / 25.4);
		coordinateMapper = new WaveCoordinateMapper(
				0, -1, 0,
				widthPx,
				1 *pixelsPerMm, 
				-3495, 3495,
				0, heightPx,
				pixelsPerGrid);
	}

	private void initPaints() {

		wavePaint = new Paint();
		wavePaint.setColor(0xFF78C8FF);
		wavePaint.setStyle(Paint.Style.STROKE);
		wavePaint.setStrokeCap(Paint.Cap.ROUND);
		wavePaint.setStrokeWidth(2f);
		wavePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setStrokeWidth(1);
		textPaint.setTextSize(12);

		gridPaint = new Paint();
		gridPaint.setColor(0xFFFF7E40);
	}

	/**
	 * 读取从offset开始的波形数据
	 * 
	 * @param offset
	 *            相对于数据开头的采样点偏移量
	 * @param dest
	 *            需要接收数据的缓冲区
	 * @return 返回读取的数据量
	 */
	public int loadSamples(int offset, short[] dest) {
		// Example: offset 600 gives section 2 and sectionOffset 100, so samples 100–249 of section
		// 2 are followed by samples 0–99 of section 3.
		int sectionOffset = offset % 250;// 本小节的点偏移量
		int section = (offset - sectionOffset) / 250;// 本小节位置

		int read = 0;
		boolean sectionMissing = false;

		if (sectionOffset == 0) {
			// 读当前小节
			EcgWave ecgWave = RecordDataCache.getInstance().getEcgWave(offset / 250);
			if (ecgWave != null && ecgWave.ecgData != null) {
				// Each present section is expected to hold at least 250 samples, and at most 250
				// values go into dest, so dest must be at least that long.
				System.arraycopy(ecgWave.ecgData, 0, dest, 0, 250);
				read += 250;
			}

		} else {
			// 读当前小节
			EcgWave ecgWave = RecordDataCache.getInstance().getEcgWave(section);

			if (ecgWave != null && ecgWave.ecgData != null) {
				int start = 250 - sectionOffset;
				System.arraycopy(ecgWave.ecgData, sectionOffset, dest, 0, start);
				read += start;
			} else {
				sectionMissing = true;
			}

			// 读后续小节
			section++;
			ecgWave = RecordDataCache.getInstance().getEcgWave(section);

			if (ecgWave != null && ecgWave.ecgData != null) {
				// 当前小节缺失时以0x7fff填充,作为断点标记
				if (sectionMissing) {
					// If section 2 is missing but section 3 exists, the first 150 slots get the
					// marker so section 3 still lands after them; if both are missing the result
					// is 0.
					int start = 250 - sectionOffset;
					Arrays.fill(dest, 0, start, (short) 0x7fff);
					read += start;
				}

				System.arraycopy(ecgWave.ecgData, 0, dest, read, sectionOffset);
				read += sectionOffset;
			}
		}
		return read;
	}

	public void initMapper() {
		lastPoint = coordinateMapper.map(0, 0);
	}

	/**
	 * 绘制一段波形
	 * 
	 * @param offset
	 *            横坐标起点
	 * @param signals
	 *            待绘制的数据
	 * @param canvas
	 *            画布
	 * @param background
	 *            是否先清空画布并绘制网格
	 */
	public void drawWave(int offset, int[] signals, Canvas canvas, boolean background) {
		if (canvas == null)
			return;

		// The first point is the mapping of (0, 0).
		if (lastPoint == null)
			initMapper();

		int[] data = new int[signals.length / 1];
		for (int i = 0, index = 0; i < data.length; i++, index++)
			data[i] = signals[index];

		if (background) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			float stepMm = (float) (pixelsPerMm * 250 / 2 / 2.54d);
			for (int i = 0; i < heightPx; i += stepMm)
				canvas.drawLine(0, i, widthPx, i, gridPaint);

			for (int i = 0; i < widthPx; i += stepMm)
				canvas.drawLine(i, 0, i, heightPx, gridPaint);
		}

		for (int i = 0; i < data.length; i++) {

			WavePoint point = coordinateMapper.map(i + offset, data[i]);

			// When a new chunk restarts near the left edge, as when BitmapWaveRenderer draws again
			// from offset 0 with the same WaveView, moving the previous x to 0 stops a line being
			// drawn back across the view.
			if (point.x < 10 && lastPoint.x > 300)
				lastPoint.x = 0;
			// 0x7fff为断点标记,断点处不连线
			boolean gap = (0x7fff == data[i] || (i > 0 && 0x7fff == data[i - 1]));

			// A marker sample draws no line to itself or to the sample after it, but still becomes
			// lastPoint.
			if (gap) {
				
			} else {
				canvas.drawLine(lastPoint.x, lastPoint.y, point.x, point.y, wavePaint);
			}

			lastPoint = point;
		}

	}
}
