/*
 * Draws a fixed-size strip of ECG grid, second labels and waveform into an RGB_565 bitmap. The
 * constructor sizes everything from the screen's xdpi, and createBitmap must run next to build the
 * bitmap, its canvas and the WaveView that reads and draws samples. Each renderFrom call then
 * repaints the whole strip from a given second, reusing the same bitmap and WaveView.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 电图横向位图渲染器<br/>
 * 将网格与波形绘制到Bitmap上<br>
 * 
 * 
 */

public class BitmapWaveRenderer {

	/**
	 * 波形数据源接口
	 */
	protected WaveView waveView;

	/**
	 * 画布与位图
	 */
	protected Bitmap bitmap;

	/**
	 * 位图画布,在createBitmap时创建
	 */
	protected Canvas bitmapCanvas;

	/**
	 * Bitmap高度
	 */
	protected int bitmapHeight = 0;

	/**
	 * Bitmap宽度
	 */
	protected int bitmapWidth = 0;

	/**
	 * 网格线间的间隔,可以调节每格毫米的绘制宽度
	 */
	protected float gridSpacing = 100f;

	/**
	 * 波形显示的采样点偏移量
	 */
	protected int sampleOffset = 0;

	/**
	 * 手机屏幕像素密度
	 */
	protected float scale = 1f;

	protected Paint gridPaint = new Paint();
	protected Paint majorGridPaint;
	protected Paint wavePaint;
	protected DisplayMetrics metrics;

	public BitmapWaveRenderer(DisplayMetrics metrics) {
		gridPaint.setColor(Color.LTGRAY);
		gridPaint.setStrokeWidth(1f);

		majorGridPaint = new Paint();
		majorGridPaint.setColor(Color.LTGRAY);
		majorGridPaint.setStrokeWidth(2f);

		wavePaint = new Paint();
		wavePaint.setColor(0xFF78C8FF);
		wavePaint.setStrokeWidth(1f);

		// 每5格画一条加粗线
		// 每一小格为gridSpacing/5
		scale = metrics.xdpi / 250f;
		// Example: xdpi 500 gives scale 2, a major line spacing of 100 px and minor lines every 20
		// px.
		gridSpacing = 50 * scale;

		// The strip is 250 by 1250 scale units, so with scale 2 the bitmap is 2500 px wide and 500
		// px high.
		bitmapHeight = (int) (250 * scale);
		bitmapWidth = (int) (1250 * scale);
		this.metrics = metrics;
	}

	public void createBitmap() {
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
		bitmapCanvas = new Canvas(bitmap);
		waveView = new WaveView(metrics);
		waveView.setSize(bitmapWidth, bitmapHeight);
	}

	public Bitmap renderFrom(int second) {
		// Samples are indexed at 250 per second, so second 3 starts at sample 750.
		sampleOffset = second * 250;
		drawWave(bitmapCanvas);
		return bitmap;
	}

	protected void drawWave(Canvas canvas) {
		canvas.drawColor(Color.WHITE);

		short[] buffer = new short[3072];
		int offset = sampleOffset;
		int drawed = 0;

		// 网格宽度
		float minor = gridSpacing * 0.2f;
		int count = 0;
		Paint curPaint;
		boolean isMajor;
		for (float i = 0; i < bitmapHeight; i += minor, count++) {
			isMajor = (count % 5 == 0);
			curPaint = isMajor ? majorGridPaint : gridPaint;
			canvas.drawLine(0, i, bitmapWidth, i, curPaint);
		}

		count = 0;
		for (float i = 0; i < bitmapWidth; i += minor, count++) {
			isMajor = (count % 5 == 0);
			curPaint = isMajor ? majorGridPaint : gridPaint;
			canvas.drawLine(i, 0, i, bitmapHeight, curPaint);
		}

		// Six labels, one every 250 scale units, each giving the second of the sample at that x.
		for (int i = 0; i <= 1250; i += 250) {
			canvas.drawText("" + (sampleOffset + i) / 250, i * scale, 100, gridPaint);
		}

		// Stops once 1250 samples (five seconds) have been placed or the data runs out.
		while (drawed <= 1250) {
			// 波形阅读器会返回读取的数据量
			int read = waveView.loadSamples(offset, buffer);
			// 如果没有读到数据，则停止绘图
			if (read == 0) {
				break;
			} else {
				int[] temp = new int[read];
				boolean tail = true;
				for (int i = 0; i < temp.length; i++) {
					temp[i] = buffer[i];
					if (temp[i] != 0) {
						tail = false;
					}
				}
				// A chunk made entirely of zeros is treated as the end of the recording and ends
				// drawing.
				if (tail) {
					break;
				}

				waveView.drawWave(drawed, temp, canvas, false);
				Log.v("Bitmap", "draw wave size=" + read);
			}
			drawed += read;
			offset += read;
		}

	}

}
