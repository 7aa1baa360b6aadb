/*
 * Renders the single-channel ECG widgets into ARGB bitmaps and checks them by counting the pixels
 * near a colour inside boxes. Plain views go through draw, which measures, lays out and draws them
 * at an exact size. EcgCanvas instead gets a SurfaceHolder proxy whose locked canvases are clips
 * of one shared bitmap, and it is fed from its own draw thread. The stored-wave tests first fill
 * the shared RecordDataCache through EcgRun.startLive and processWave, and close the record at the
 * end. Every picture is also written as a PNG for inspection.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.sinus;
import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.startLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.MeasureSpec;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.measure.electrocardiogram.widget.WaveSource;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * NATIVE graphics mode makes Canvas calls rasterise real pixels, which every pixel count below
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EcgWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Pixels of about this colour in the box [x0, x1) x [y0, y1). */
    public static int count(Bitmap bitmap, int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                int p = bitmap.getPixel(x, y);
                // A pixel matches when its red, green and blue together differ by under 40 and its
                // alpha is above 200. For example, 0xFF7AC6FF against 0xFF78C8FF differs by
                // 2+2+0=4 and counts, while faint antialiased edges are skipped.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 40 && Color.alpha(p) > 200) {
                    n++;
                }
            }
        }
        return n;
    }

    private static Bitmap draw(View view, int width, int height, String name) throws Exception {
        // EXACTLY specs give the view precisely width by height. The white fill keeps untouched
        // pixels from matching any counted colour: even 0xFFEEEEEE is 17*3=51 away from white.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return save(bitmap, name);
    }

    private static Bitmap save(Bitmap bitmap, String name) throws Exception {
        // The relative directory target must already exist in the working directory, or
        // FileOutputStream throws and the test fails.
        try (OutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    @Test
    public void liveWaveIsSweptAcrossTheSurface() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(720, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        // The surface the host would give: each locked strip is a clip of the bitmap.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    // lockCanvas(Rect) saves the canvas and clips it to the requested strip, so
                    // the widget can paint only there. unlockCanvasAndPost restores it, so locks
                    // and unlocks must pair up or the clips would nest.
                    if (method.getName().equals("lockCanvas")) {
                        canvas.save();
                        canvas.clipRect((Rect) args[0]);
                        return canvas;
                    }
                    if (method.getName().equals("unlockCanvasAndPost")) {
                        canvas.restore();
                    }
                    // Every other holder call returns null. A method with a primitive result would
                    // throw NullPointerException on that null.
                    return null;
                });
        EcgCanvas view = new EcgCanvas(context, null);
        // The private field is set by reflection so that the draw thread locks this proxy's
        // canvases.
        Field field = EcgCanvas.class.getDeclaredField("surfaceHolder");
        field.setAccessible(true);
        field.set(view, holder);
        view.setWaveColor(Color.DKGRAY);
        view.layout(0, 0, 720, 300);
        // drawHandler is static, so it is cleared first. The wait below then sees the handler of
        // this view's new thread, not one left by an earlier test.
        EcgCanvas.drawHandler = null;
        view.surfaceChanged(holder, PixelFormat.TRANSLUCENT, 720, 300);
        view.surfaceCreated(holder);
        HomeRun.waitFor(() -> EcgCanvas.drawHandler != null);
        for (int s = 0; s < 2; s++) {
            Message message = Message.obtain();
            message.obj = sinus(s, 75);
            EcgCanvas.drawHandler.sendMessage(message);
        }
        // Messages and runnables sent at the same moment are handled in order. The posted
        // countDown therefore runs only after both seconds have been handled.
        CountDownLatch drawn = new CountDownLatch(1);
        EcgCanvas.drawHandler.post(drawn::countDown);
        assertTrue(drawn.await(20, TimeUnit.SECONDS));
        // The surface going away ends its draw thread.
        Thread thread = EcgCanvas.drawHandler.getLooper().getThread();
        view.surfaceDestroyed(holder);
        thread.join(5000);
        // join gives up after 5 seconds, so isAlive tells whether the thread really ended or the
        // wait simply timed out.
        assertFalse(thread.isAlive());
        save(bitmap, "ecg-canvas.png");

        // Spikes reach the top over the whole sweep; the grid shows between them.
        assertTrue(count(bitmap, 0xFF78C8FF, 0, 0, 360, 60) > 20);
        // Each half of the width, x 0-360 and 360-710, needs spike pixels in the top 60 rows, so
        // the two seconds must span the sweep. The last 10 columns are left out of every box.
        assertTrue(count(bitmap, 0xFF78C8FF, 360, 0, 710, 60) > 20);
        assertTrue(count(bitmap, 0xFFCCCCCC, 0, 0, 710, 300) > 1000);
    }

    @Test
    public void diagramDrawsItsGridAndThirtySecondsOfItsSource() throws Exception {
        DiagramView view = new DiagramView(context);
        List<Integer> drawn = new ArrayList<>();
        view.setWaveSource(new WaveSource.WaveReader() {
            // The reader offers 250 samples per read below offset 7500 and none after. Its draw
            // only records x, so the list shows which blocks the view asked for.
            public int read(int offset, short[] buf) {
                return offset < 7500 ? 250 : 0;
            }

            public void draw(int x, short[] data, Canvas canvas, boolean background) {
                drawn.add(x);
            }

            public int getStride() {
                return 1;
            }
        });
        Bitmap bitmap = draw(view, 1000, 600, "ecg-diagram.png");
        // Thirty calls, the last at 7250 = 29 × 250, mean the view draws one 250-sample block per
        // call from 0 up to 7500. That is exactly where read starts returning 0.
        assertEquals(30, drawn.size());
        assertEquals(7250, (int) drawn.get(29));
        // More than 20000 grid pixels are required, about 3.3% of the 600000.
        assertTrue(count(bitmap, 0xFFEEEEEE, 0, 0, 1000, 600) > 20000);
    }

    @Test
    public void trendLeavesGapsAndAnUnsetLastSlotUndrawn() throws Exception {
        HeartRateWave view = new HeartRateWave(context, null);
        Short[] values = new Short[300];
        // Slots 0-149 hold 75, 150-199 hold null and 200-298 hold 120. The last slot, 299, is 0,
        // the case the test name calls unset.
        for (int i = 0; i < 299; i++) {
            values[i] = i >= 150 && i < 200 ? null : (short) (i < 150 ? 75 : 120);
        }
        values[299] = 0;
        view.setValues(values);
        Bitmap bitmap = draw(view, 620, 80, "ecg-trend.png");
        int series = 0xFF0CA7FF;
        // The 75 run must lie in rows 30-42 and the 120 run higher, in rows 20-30. Columns
        // 320-400, around the null stretch, must stay empty, as must the bottom right corner where
        // the zero would fall.
        assertTrue(count(bitmap, series, 5, 30, 300, 42) > 300);
        assertTrue(count(bitmap, series, 420, 20, 600, 30) > 200);
        assertEquals(0, count(bitmap, series, 320, 0, 400, 80));
        assertEquals(0, count(bitmap, series, 605, 40, 620, 80));
    }

    @Test
    public void batteryShowsItsLevel() throws Exception {
        BatteryCustomClipLoading view = new BatteryCustomClipLoading(context);
        view.setProgress(50);
        Bitmap bitmap = draw(view, 60, 24, "ecg-battery.png");
        // At 50 the 60 x 24 view splits exactly into 720 green and 720 grey pixels. That is all
        // 1440, so no border or antialiased pixel may appear.
        assertEquals(30 * 24, count(bitmap, 0xFF3CB371, 0, 0, 60, 24));
        assertEquals(30 * 24, count(bitmap, 0xFFDDDDDD, 0, 0, 60, 24));
    }

    @Test
    public void storedWaveIsRenderedWithItsSecondLabels() throws Exception {
        startLive(1700700000, 0);
        // Seconds 0-7 are cached so that every second of the five rendered from second 2 is
        // present.
        for (int s = 0; s < 8; s++) {
            RecordDataCache.getInstance().processWave(sinus(s, 75), false);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.xdpi = 250;
        BitmapWaveRenderer renderer = new BitmapWaveRenderer(metrics);
        renderer.createBitmap();
        Bitmap bitmap = save(renderer.renderFrom(2), "ecg-stored-wave.png");
        // With xdpi 250, five seconds come out 1250 pixels wide, which is 250 per second.
        assertEquals(1250, bitmap.getWidth());
        // Spikes (up to mid-height minus 3000 of 3495) over the 5 seconds from second 2.
        assertTrue(count(bitmap, 0xFF78C8FF, 0, 0, 625, 30) > 10);
        assertTrue(count(bitmap, 0xFF78C8FF, 625, 0, 1250, 30) > 10);
        RecordDataCache.getInstance().closeRecord();
    }

    @Test
    public void aMissingSecondIsAGapNotALine() {
        startLive(1700800000, 0);
        // Seconds 0 and 2 are cached; second 1 is missing.
        for (int s : new int[]{0, 2}) {
            RecordDataCache.getInstance().processWave(sinus(s, 75), false);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.xdpi = 250;
        WaveView view = new WaveView(metrics);
        view.setSize(250, 250);
        short[] samples = new short[250];
        // The last sample of the missing second 1, then second 2.
        assertEquals(250, view.loadSamples(499, samples));
        // At 250 samples per second, offset 499 is the last sample of second 1. samples[0] is
        // therefore the 0x7fff gap mark, and samples[1..249] come from second 2 (500..748).
        assertEquals(0x7fff, samples[0]);
        int[] data = new int[250];
        for (int i = 0; i < 250; i++) {
            data[i] = samples[i];
        }
        Bitmap bitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        view.drawWave(0, data, new Canvas(bitmap), false);
        // No wave may appear in the first four columns above row 110, so no line rises from the
        // gap. The wave of second 2 must fill rows 110-140 across the rest of the width.
        assertEquals(0, count(bitmap, 0xFF78C8FF, 0, 0, 4, 110));
        assertTrue(count(bitmap, 0xFF78C8FF, 4, 110, 250, 140) > 200);
        RecordDataCache.getInstance().closeRecord();
    }
}
