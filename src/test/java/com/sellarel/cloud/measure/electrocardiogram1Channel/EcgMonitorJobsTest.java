package com.sellarel.cloud.measure.electrocardiogram1Channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellarel.CloudApplication;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.datacenter.MeasureDataActivity;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.MainTabsActivity;
import com.sellarel.cloud.home.RealTabHost;
import com.sellarel.cloud.measure.BluetoothRecorder;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch.ChartDataProvider;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.subscribe.ServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The single-lead ECG jobs from the app's start: the records tab's ECG shortcut, the recorder
 * stand-in behind MeasureHub (72 beats a minute, 130 from its second 40 to 70), the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EcgMonitorJobsTest {

    private HomeRun run;
    private ActivityController<? extends android.app.Activity> screen;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (BluetoothRecorder.current() != null) {
            BluetoothRecorder.current().powerOff();
        }
        RecordDataCache.getInstance().closeRecord();
        RecordDataCache.getInstance().releaseCache();
        EcgMonitor1Channel.instance = null;
        run.stop();
    }

    @Test
    public void liveScreenShowsWhatTheRecorderMeasures() throws Exception {
        EcgMeasureFragment live = startMonitoring();
        List<EcgWave> drawn = new ArrayList<>();
        EcgCanvasSurface(drawn);
        seconds(47);
        assertEquals(130, rate(live), 4);
        TextView event = live.getView().findViewById(R.id.current_event);
        assertEquals(View.VISIBLE, event.getVisibility());
        assertEquals("心动过速", event.getText().toString());
        assertEquals(0xFFFE662A, ((TextView) live.getView().findViewById(R.id.text_number)).getCurrentTextColor());

        seconds(40);
        assertEquals(72, rate(live), 4);
        assertEquals(View.GONE, event.getVisibility());
        assertEquals("1", text(live, R.id.event_number));
        assertEquals("心动过速", text(live, R.id.recent_event));
        assertTrue(text(live, R.id.ecg_measure_time).startsWith("00:01:"));
        int average = Integer.parseInt(text(live, R.id.avg_text_number));
        assertTrue(String.valueOf(average), average >= 70 && average <= 134);
        ImageView battery = live.getView().findViewById(R.id.iv_progress);
        assertEquals(9000, ((ClipDrawable) battery.getDrawable()).getLevel());
        float[] trend = (float[]) field(live.getView().findViewById(R.id.mwv_heart_rate_wave), "values");
        assertEquals(72, trend[30], 4);
        assertEquals(130, trend[50], 4);

        EcgWave last = drawn.get(drawn.size() - 1);
        assertTrue(last.timeStamp > 85);
        assertArrayEquals(RecordDataCache.getInstance().getEcgWave(last.timeStamp).ecgData, last.ecgData);
        short peak = 0;
        for (short sample : last.ecgData) {
            peak = (short) Math.max(peak, sample);
        }
        assertTrue(peak > 3000);
    }

    /** Hands the live screen's waves to the list, as the canvas's surface would draw them. */
    private static void EcgCanvasSurface(List<EcgWave> drawn) {
        com.sellarel.cloud.measure.electrocardiogram1Channel.widget.EcgCanvas.drawHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                drawn.add((EcgWave) msg.obj);
            }
        };
    }

    /** From the app's start: the records tab's ECG shortcut, then the recorder's start. */
    private EcgMeasureFragment startMonitoring() {
        MainTabsActivity home = run.start();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        HomeRun.waitFor(() -> home.findViewById(R.id.ll_ecg_measure) != null);
        home.findViewById(R.id.ll_ecg_measure).performClick();
        Intent intent = HomeRun.nextStarted();
        screen = Robolectric.buildActivity(MeasureActivity.class, intent).setup();
        HomeRun.waitFor(() -> screen.get().findViewById(R.id.ecg_start) != null);
        seconds(3);
        View start = screen.get().findViewById(R.id.ecg_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        seconds(3);
        return (EcgMeasureFragment) shown();
    }

    private Fragment shown() {
        return ((android.support.v4.app.FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static int rate(Fragment live) {
        return Integer.parseInt(text(live, R.id.text_number));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Lets the recorder run for the seconds given. */
    private static void seconds(int count) {
        for (int i = 0; i < count * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
