/*
 * Scrolls an ECG trace across a translucent SurfaceView kept above the window, like a monitor
 * sweep. surfaceCreated starts a thread that runs a Looper and publishes the static drawHandler.
 * Each EcgWave posted to it is thinned into the newer half of a 450-slot ring, then the brush
 * advances one slot per sample, repainting a narrow strip every fourth step. surfaceChanged sets
 * the scales and paints the drawing depends on, and surfaceDestroyed stops the sweep and quits the
 * loop.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sellarel.mcloud.background.ecg.data.EcgWave;

/**
 * 心电波形显示，提供心电数据绘制
 * 
 * 
 * 
 */
public class EcgCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * Null until the draw thread has prepared its Looper; it is replaced each time the surface is
	 * created.
	 */
	public volatile static Handler drawHandler;

	/**
	 * 超过阈值的采样点计数
	 */
	private int peakCount;

	/**
	 * 心电波形显示高
	 */
	private float canvasHeight = 432f;

	/**
	 * 心电波形显示宽
	 */
	private float canvasWidth = 240f;

	/**
	 * 示波器线程运行开关
	 */
	private boolean running = false;

	/**
	 * 一次从数据队列中获取出的用以显示心电的数据
	 */
	private float[] sampleBuffer = new float[225];

	/**
	 * 真实用于显示心电的数据的环形空间
	 */
	private float[] ringBuffer = new float[450];

	/**
	 * 数据显示工作线程
	 */
	private Thread drawThread;

	private Looper drawLooper;

	/**
	 * 数据的环形空间索引
	 */
	private int sampleIndex = 0;

	/**
	 * 波形显示指针，从0开始到450,游离显示坐标轴的数据
	 */
	private int brushIndex = 0;

	/**
	 * 波形绘制画笔起始点横坐标
	 */
	private float lastX = 0;

	/**
	 * 波形绘制画笔起始点纵坐标
	 */
	private float lastY = 0;

	private SurfaceHolder surfaceHolder;

	private Paint mPaint = new Paint();
	private Paint gridPaint = new Paint();
	private Paint headPaint = new Paint();

	/**
	 * 示波器画布横向偏移
	 */
	private float offsetX = 0f;

	private int frameCounter;

	private float xPixelScale;

	private float yPixelScale;

	/**
	 * 波形绘制笔触颜色
	 */
	private int color;

	private long start = 0;

	private long end = 0;

	private long last = 0;

	public EcgCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHolder();
		// 将画布放置到最前
		setZOrderOnTop(true);
	}

	private void initHolder() {
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		canvasHeight = height;
		canvasWidth = width;

		// The trace spans 450 slots across the full width, so slot n sits at n times xPixelScale.
		xPixelScale = width * 1.0f / 450;
		yPixelScale = height * 1.0f / 300;

		// Integer division: a 1080 px wide surface gives scaleX 1, and anything under 720 gives 0.
		scaleX = width / 720;
		scaleY = height / 1280;

		// y轴的默认坐标点设置为canvas的中点
		lastY = height / 2;
		mPaint.setStrokeWidth((float) scaleX * 1);
		mPaint.setAntiAlias(true);
		mPaint.setColor(0xFF78C8FF);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		gridPaint.setStrokeWidth((float) scaleX * 3);
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(0xFFCCCCCC);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeCap(Paint.Cap.ROUND);

		headPaint.setStrokeWidth((float) scaleX * 5);
		headPaint.setAntiAlias(true);
		headPaint.setColor(0xFF3EDADA);
		headPaint.setStyle(Paint.Style.STROKE);
		headPaint.setStrokeCap(Paint.Cap.ROUND);
		headPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));

		// The 450 slots form two halves of 225.
		sampleBuffer = new float[225];
		ringBuffer = new float[450];
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		running = true;
		drawThread = new Thread(this);
		drawThread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing running ends a fill loop in progress, and quitting the Looper lets run()
		// return; drawLooper is still null if the thread has not prepared yet.
		running = false;
		if (drawLooper != null) {
			drawLooper.quit();
		}
	}

	/**
	 * 设置绘制笔触颜色
	 * 
	 * @param color
	 */
	public void setWaveColor(int color) {
		// DKGRAY is replaced by the default trace blue.
		this.color = color;
		if (color == Color.DKGRAY) {
			this.color = 0xFF78C8FF;
		}
	}

	public void setHalfAmplitude(boolean halfAmplitude) {
		this.halfAmplitude = halfAmplitude;
	}

	@Override
	public void run() {

		// The Handler must be created after Looper.prepare on this thread. Looper.loop then
		// blocks, keeping the thread alive to serve messages until surfaceDestroyed quits it.
		Looper.prepare();
		drawLooper = Looper.myLooper();
		drawHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Expects 250 values per packet: dropping indices 0, 10, …, 240 leaves exactly
				// 225, filling sampleBuffer, and a longer packet would run past its end.
				EcgWave wave = (EcgWave) msg.obj;

				short[] values = wave.ecgData;
				int valueNum = values.length;
				int ctr = 0;

				// peakCount counts values above 5242 and restarts on packets whose timeStamp is a
				// multiple of 5.
				if (wave.timeStamp % 5 == 0) {
					peakCount = 0;
				}
				/**
				 * 过滤十分之一数据 每十个数据丢弃1个数据。
				 */
				for (int i = 0; i < valueNum; i++) {
					if (values[i] > 5242) {
						peakCount++;
					}

					if (i % 10 != 0) {
						sampleBuffer[ctr++] = (values[i] / 20);
					}
				}

				// 复制数据
				System.arraycopy(ringBuffer, 225, ringBuffer, 0, 225);
				// The previous packet shifts into slots 0–224 and the new one fills 225–449, so
				// onDraw can look back up to 8 samples across the packet boundary.
				System.arraycopy(sampleBuffer, 0, ringBuffer, 225, 225);

				ctr = 0;
				// sampleIndex restarts with each packet because it indexes the newer half of the
				// ring.
				sampleIndex = 0;

				long curr = System.currentTimeMillis();
				// 填入数据
				while (running && ctr < 225) {
					// frameCounter persists across packets, so a repaint happens every fourth
					// brush step overall, about 56 per packet.
					if (frameCounter == 4) {
						frameCounter = 0;
						synchronized (surfaceHolder) {
							refresh();
						}
					}

					// 递增数据采集点
					ctr++;
					// 递增画笔游标
					brushIndex++;
					// 递增数据使用点游标
					sampleIndex++;
					// 递增帧计数器
					frameCounter++;

					// The brush wraps to the left edge after 450 slots, that is, every two
					// packets.
					if (brushIndex >= 450) {
						brushIndex = 0;
					}
				}
				long cost = System.currentTimeMillis() - curr;
				Log.v("EcgCanvas", "handler draw cost = " + cost + "brush = " + brushIndex);

			};
		};

		Looper.loop();
	}

	public void refresh() {
		long start = System.currentTimeMillis();
		// Only the strip from slot brushIndex+2 to brushIndex+8 is locked and cleared, so the rest
		// of the trace stays on screen; e.g. at brushIndex 100 with xPixelScale 2.4 the strip is x
		// 244–259 plus offsetX.
		Canvas canvas = surfaceHolder.lockCanvas(new Rect((int) ((brushIndex + 2) * xPixelScale + (offsetX)), 0,
				(int) ((brushIndex + 8) * xPixelScale + (offsetX)), (int) (600 * yPixelScale)));
		if (canvas != null) {

			// CLEAR mode makes the strip transparent whatever colour is passed.
			canvas.drawColor(0xFFD9EEFF, PorterDuff.Mode.CLEAR);
			drawGrid(canvas);
			draw(canvas);
			surfaceHolder.unlockCanvasAndPost(canvas);
			Log.v("EcgCanvas", "refresh cost = " + (System.currentTimeMillis() - start));
		}
	}

	/**
	 * 绘制网格
	 */
	private void drawGrid(Canvas canvas) {
		// Both steps are 4% of the height, so 25 steps make grid2Height equal the full canvas
		// height, with every fifth line in the heavier gridPaint.
		float stepX = canvasHeight * 0.04f;
		float stepY = canvasHeight * 0.04f;
		float grid2Height = stepY * 25;

		// This changes mPaint's colour and width, which is why onDraw sets them again before
		// drawing the trace.
		mPaint.setColor(0xFFCCCCCC);
		mPaint.setStrokeWidth((float) scaleX * 2);
		// # 画横线
		{
			int ctr = 0;
			for (float x = 0; x <= grid2Height; x += stepX, ctr++) {
				int check = ctr % 5;
				Paint paint = (check == 0) ? gridPaint : mPaint;
				canvas.drawLine(0, x, canvasWidth, x, paint);
			}

			// # 画竖线
			ctr = 0;
			for (float y = 0; y < canvasWidth; y += stepX, ctr++) {
				int check = ctr % 5;
				Paint paint = (check == 0) ? gridPaint : mPaint;
				canvas.drawLine(y, 0, y, grid2Height, paint);
			}
		}
	}

	/**
	 * 绘制画笔当前位置附近的波形段
	 */
	@Override
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mPaint.setColor(color);
		mPaint.setStrokeWidth(3);
		mPaint.setAntiAlias(true);

		start = System.currentTimeMillis();

		// Starting from the last point of the previous call keeps the trace continuous between
		// strips.
		Path path = new Path();
		path.moveTo(lastX, lastY);

		// 从原数据获取绘制区域,每次绘制8个点
		for (int i = brushIndex, ptr = sampleIndex - 8, ctr = 0; i < brushIndex + 8 && ptr < sampleIndex; i++, ptr++, ctr++) {
			// 振幅缩放
			float base = halfAmplitude ? 0.5f : 1f;
			// ptr runs from sampleIndex-8 to sampleIndex-1; while sampleIndex is below 8 it is
			// negative and the +225 shift reads the end of the previous packet, e.g. sampleIndex 3
			// reads slots 220–227.
			float y = canvasHeight / 2 - base * ringBuffer[ptr + 225];
			path.lineTo(offsetX + i * xPixelScale, y);
			lastX = offsetX + i * xPixelScale;
			lastY = y;
		}

		canvas.drawPath(path, mPaint);
		canvas.drawPoint(lastX, lastY, headPaint);
		end = System.currentTimeMillis();
		Log.v(TAG, "draw cost = " + (end - start) + ", gap =" + (start - last)+"width ="+xPixelScale);
		last = start;
	}

	private static final String TAG = "EcgCanvas";

	private double scaleX;

	private double scaleY;

	private boolean halfAmplitude;

}
