/*
 * Runs the single-lead ECG feature end to end under Robolectric. Each test starts the app through
 * HomeRun and reaches either the live measuring screen or a saved-record screen. It then advances
 * the main looper with seconds(), so that the BluetoothRecorder and the app's timers run, and
 * checks the views, the local record cache and run.server's JSON state. The screen field holds the
 * one activity controller in use. Helpers such as openReport swap it, and stop() tears it down
 * together with the recorder, the record cache and the static monitor. Server state is always read
 * while holding the lock on its state object.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.sellarel.cloud.measure.electrocardiogram1Channel.adapter.WaveAdapter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.Ecg1ChannelMeasureController;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.report.ReportDownloader;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.EcgWidgetsTest;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch.ChartDataProvider;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.background.util.IOUtils;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.subscribe.ServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The single-lead ECG jobs from the app's start: the records tab's ECG shortcut, the recorder
 * stand-in behind MeasureHub (72 beats a minute, 130 from its second 40 to 70), the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EcgMonitorJobsTest {

    // Built fresh before every test and stopped last in stop(). It gives access to the app start,
    // the queue of started intents and run.server, whose state the assertions read.
    private HomeRun run;
    // Only one activity is tracked at a time, and tests overwrite it when they move to another
    // screen. openReport destroys the old controller before replacing it, so stop() only has the
    // newest one left to tear down.
    private ActivityController<? extends android.app.Activity> screen;

    // Runs before each test, so no test sees another test's server state or started intents.
    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    // The activity goes first so its screens stop before the recorder powers off. The record is
    // closed before its cache is released. The static EcgMonitor1Channel.instance is cleared
    // because static state would otherwise carry into the next test in the same process. The
    // server stops last, once the app side is shut down.
    @After
    public void stop() {
        // Null when a test never built an activity, as in the reporter test, which only uses
        // EcgRun and EcgReporter.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Checked because tests that only open saved records may leave no current recorder.
        if (BluetoothRecorder.current() != null) {
            BluetoothRecorder.current().powerOff();
        }
        RecordDataCache.getInstance().closeRecord();
        RecordDataCache.getInstance().releaseCache();
        EcgMonitor1Channel.instance = null;
        run.stop();
    }

    // startMonitoring already lets the recorder run a few seconds, and 47 more land inside its 130
    // span. The live rate, the current event and the rate colour 0xFFFE662A are checked there.
    // Forty seconds later the rate is back to 72, and the event is counted once as the recent
    // event.
    @Test
    public void liveScreenShowsWhatTheRecorderMeasures() throws Exception {
        EcgMeasureFragment live = startMonitoring();
        List<EcgWave> drawn = new ArrayList<>();
        // Installed only after the screen is up, so drawn holds the waves sent from this point on.
        // The last of them is compared with the cache's wave for the same timestamp.
        EcgCanvasSurface(drawn);
        seconds(47);
        // A delta of 4 allows some slack either way around the recorder's 130.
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
        // The elapsed time has passed one minute by now, so the text begins with 00:01:.
        assertTrue(text(live, R.id.ecg_measure_time).startsWith("00:01:"));
        int average = Integer.parseInt(text(live, R.id.avg_text_number));
        // The running average mixes seconds at 72 and at 130, so anything from 70 up to 134 (130
        // plus the usual slack of 4) is accepted.
        assertTrue(String.valueOf(average), average >= 70 && average <= 134);
        ImageView battery = live.getView().findViewById(R.id.iv_progress);
        // ClipDrawable levels run from 0 to 10000, so 9000 shows nine tenths of the battery image.
        assertEquals(9000, ((ClipDrawable) battery.getDrawable()).getLevel());
        // Reads the heart-rate wave view's private values array by reflection. The test expects
        // index 30 near 72 and index 50 near 130.
        float[] trend = (float[]) field(live.getView().findViewById(R.id.mwv_heart_rate_wave), "values");
        assertEquals(72, trend[30], 4);
        assertEquals(130, trend[50], 4);

        EcgWave last = drawn.get(drawn.size() - 1);
        // The newest drawn wave has a timestamp past 85, which lies after the fast span.
        assertTrue(last.timeStamp > 85);
        assertArrayEquals(RecordDataCache.getInstance().getEcgWave(last.timeStamp).ecgData, last.ecgData);
        short peak = 0;
        for (short sample : last.ecgData) {
            peak = (short) Math.max(peak, sample);
        }
        // A peak above 3000 shows the drawn wave is not flat around zero.
        assertTrue(peak > 3000);
    }

    @Test
    public void markingSendsTheMarkedWaveAndVoiceNoteAndTheGainChoiceIsKept() throws Exception {
        EcgMeasureFragment live = startMonitoring();
        seconds(5);
        // The mark goes in about five seconds after monitoring started.
        live.getView().findViewById(R.id.buttn_say).performClick();
        seconds(25);
        // The segment upload finishes away from the test thread, so the test waits for it. The
        // frequency check then rules out a second submission.
        HomeRun.waitFor(() -> segments().size() == 1);
        // One segment for one mark, sent once.
        assertEquals(1, Collections.frequency(run.server.calls(), "/api/ecgSegmentSubmit"));
        JsonObject segment = segments().get(0).getAsJsonObject();
        Record record = RecordDataCache.getInstance().getCurrentRecord();
        assertEquals(record.getMeasureUID(), segment.get("measureuid").getAsString());
        assertEquals(0, segment.get("eventtype").getAsInt());
        // 30 s of wave ending 15 s after the mark, as the recorder sent it; the seconds before
        // the start stay empty.
        int end = segment.get("segmentid").getAsInt();
        byte[] ecg = Base64.getDecoder().decode(segment.get("ecg").getAsString());
        // Each second is 250 shorts written as 500 little-endian bytes, so 30 seconds make 15000
        // bytes.
        assertEquals(30 * 500, ecg.length);
        // Only seconds from max(0, end - 30) up to end are compared. With end 20, seconds 0 to 19
        // are checked, and the first 10 slots are not.
        for (int second = Math.max(0, end - 30); second < end; second++) {
            byte[] recorded = IOUtils.shortArrayToLeByteArray(RecordDataCache.getInstance().getEcgWave(second).ecgData, 0, 250);
            // Places each recorded second at its offset inside the segment. With end 20, second 0
            // lands at (0 - 20 + 30) * 500 = 5000.
            int at = (second - end + 30) * 500;
            assertArrayEquals(String.valueOf(second), recorded, Arrays.copyOfRange(ecg, at, at + 500));
        }
        // The note's byte length is turned into seconds at 16000 bytes each. One second of slack
        // is allowed either way around 15.
        int noteSeconds = Base64.getDecoder().decode(segment.get("note").getAsString()).length / 16000;
        assertTrue(String.valueOf(noteSeconds), noteSeconds >= 14 && noteSeconds <= 16);

        live.getView().findViewById(R.id.wave_height).performClick();
        AlertDialog gain = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the gain list is the choice expected to show as 5mm/mV and to set
        // halfAmplitude on the wave view.
        shadowOf(gain).clickOnItem(1);
        gain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's close and the view update run before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5mm/mV", text(live, R.id.wave_height));
        assertTrue((boolean) field(live.getView().findViewById(R.id.sfvWave), "halfAmplitude"));
        // Kept: the live screen made again after the wave view has the same gain.
        live.getView().findViewById(R.id.sfvWave).performClick();
        seconds(1);
        // Going back from the wave viewer builds a new live fragment. shown() is read again
        // because live still refers to the old one.
        screen.get().onBackPressed();
        seconds(1);
        EcgMeasureFragment again = (EcgMeasureFragment) shown();
        assertEquals("5mm/mV", text(again, R.id.wave_height));
        assertTrue((boolean) field(again.getView().findViewById(R.id.sfvWave), "halfAmplitude"));
    }

    @Test
    public void markingBeforeSixSecondsIsRefusedAndShowsNoRate() {
        EcgMeasureFragment live = startMonitoring();
        // "--" shows while no rate has been computed yet.
        assertEquals("--", text(live, R.id.text_number));
        live.getView().findViewById(R.id.buttn_say).performClick();
        // The refusal comes as a toast, not a dialog. Forty seconds later the server still holds
        // no segment, so nothing was queued.
        assertEquals("监测时间小于5秒,无法标记异常", ShadowToast.getTextOfLatestToast());
        seconds(40);
        assertTrue(segments().size() == 0);
    }

    @Test
    public void stoppingStopsTheRecorderClearsTheMonitoringFlagAndOpensTheReport() {
        EcgMeasureFragment live = startMonitoring();
        seconds(10);
        live.getView().findViewById(R.id.text_stop).performClick();
        // The stop button only asks for confirmation, and the positive button carries out the
        // stop.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        seconds(3);
        assertFalse(BluetoothRecorder.current().isRecording());
        // The account's monitoring field becomes "" on the server. The update arrives
        // asynchronously, hence waitFor.
        HomeRun.waitFor(() -> "".equals(account().get("monitoring").getAsString()));
        // Read before openReport replaces the screen, from the cache that still holds the current
        // record.
        String uid = RecordDataCache.getInstance().getCurrentRecord().getMeasureUID();
        Fragment report = openReport();
        assertTrue(text(report, R.id.conclusion), text(report, R.id.conclusion).contains("进行单导心电监护"));
        // The duration comes from RecordCache's saved record, not from the screen.
        assertTrue(new RecordCache().read(uid).getDuration() > 0);
    }

    @Test
    public void waveViewerShowsTheWholeRecordAndAnEventWithClockAndRateWhereItIsMoved() throws Exception {
        EcgMeasureFragment live = startMonitoring();
        // 77 seconds covers the fast span and its end, so the average kept here includes both
        // rates.
        seconds(77);
        String average = text(live, R.id.avg_text_number);
        live.getView().findViewById(R.id.sfvWave).performClick();
        seconds(1);
        EcgWaveFragment wave = (EcgWaveFragment) shown();
        assertEquals("全程波形图", actionBarText(R.id.actionbar_title));
        assertTrue(text(wave, R.id.conclusion).contains("平均心率"));
        SeekBar seeker = wave.getView().findViewById(R.id.wave_seeker);
        // Calls the seek listener directly with progress 5000 and fromUser true, as a user drag
        // would.
        shadowOf(seeker).getOnSeekBarChangeListener().onProgressChanged(seeker, 5000, true);
        seconds(1);
        // The clock and the record start are both parsed as HH:mm:ss, so their difference in
        // milliseconds is the position. For example, 10:00:36 minus 10:00:00 gives 36000 ms, which
        // is second 36 and inside 30 to 42.
        long at = new SimpleDateFormat("HH:mm:ss").parse(text(wave, R.id.clock)).getTime()
                - new SimpleDateFormat("HH:mm:ss").parse(EcgTimeUtil.formatTime(RecordDataCache.recordStartTime)).getTime();
        int second = (int) (at / 1000);
        assertTrue(String.valueOf(second), second >= 30 && second <= 42);
        // The shown rate must equal the cache's rate for that second. The second is first turned
        // into milliseconds and then passed through EcgTimeUtil.convertTimeStamp.
        short rate = RecordDataCache.getInstance().getHeartRate(EcgTimeUtil.convertTimeStamp(second * 1000L)).heartRate;
        assertEquals(String.valueOf(rate), text(wave, R.id.heart_rate));

        // ask_doctor starts ServiceActivity, and the server must have received /api/ecgRecordSave
        // by then.
        wave.getView().findViewById(R.id.ask_doctor).performClick();
        Intent doctor = HomeRun.nextStarted();
        assertEquals(ServiceActivity.class.getName(), doctor.getComponent().getClassName());
        assertTrue(run.server.calls().contains("/api/ecgRecordSave"));

        screen.get().onBackPressed();
        seconds(1);
        // The live screen made again reads the same minute rates back, minute 0 included.
        assertEquals(average, text(shown(), R.id.avg_text_number));
        ((EcgMeasureFragment) shown()).getView().findViewById(R.id.text_recent_event).performClick();
        seconds(1);
        EcgWaveFragment event = (EcgWaveFragment) shown();
        assertEquals("事件波形图", actionBarText(R.id.actionbar_title));
        assertEquals(EcgReporter.getInstance().getDescription(0x4000000), text(event, R.id.conclusion));
        // INVISIBLE hides the seeker but keeps its layout space, unlike GONE.
        assertEquals(View.INVISIBLE, event.getView().findViewById(R.id.wave_seeker).getVisibility());
        actionBarView(R.id.actionbar_right).performClick();
        // The right action-bar button opens a dialog, and the test only waits for it to show.
        HomeRun.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportShowsTheConclusionTrendWaveStripAndEventList() throws Exception {
        EcgMeasureFragment live = startMonitoring();
        // 127 seconds make two whole minutes plus seven seconds, so minutes 0 and 1 are both
        // filled.
        seconds(127);
        live.getView().findViewById(R.id.text_stop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        seconds(3);
        Fragment report = openReport();
        String conclusion = text(report, R.id.conclusion);
        assertTrue(conclusion, conclusion.contains("平均心率") && conclusion.contains("心动过速总时长"));
        assertEquals(getString(R.string.erouter_link), text(report, R.id.ecg_monitoring));
        ChartDataProvider chart = (ChartDataProvider) field(report.getView().findViewById(R.id.ret_chart), "provider");
        // Minutes 0 to 1439 span one day at one value per minute.
        float[] minutes = chart.getData(0, 1439, ChartDataProvider.ChartScale.TYPE_MINUTE);
        // Each minute keeps the rate of its last second: 130 at second 59, 72 at second 119.
        assertEquals(130, minutes[0], 4);
        assertEquals(72, minutes[1], 4);
        RecyclerView strip = report.getView().findViewById(R.id.wave_group);
        // More than 100 pixels of the wave colour shows the strip was drawn from data.
        assertTrue(wavePixels(strip, 0) > 100);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        seconds(1);
        RecyclerView whole = ((EcgWaveFragment) shown()).getView().findViewById(R.id.wave_group);
        assertTrue(wavePixels(whole, 0) > 100);
        // Here the record lasts the test's wall-clock seconds, not the recorder's: its later strips
        // are bound as the viewer binds them for the whole recording.
        RecyclerView.Adapter strips = new WaveAdapter(screen.get(), 0, 127);
        for (int second : new int[]{15, 50, 90}) {
            RecyclerView.ViewHolder holder = strips.onCreateViewHolder(whole, 0);
            strips.onBindViewHolder(holder, second / 5);
            assertTrue(String.valueOf(second), wavePixels(holder.itemView) > 100);
        }
        screen.get().onBackPressed();
        seconds(1);
        // Back from the viewer, the report fragment is rebuilt, so report is read again.
        report = shown();

        // The report's sync gives the record its id, and its recorded wave reaches the server.
        String uid = RecordDataCache.getInstance().getCurrentRecord().getMeasureUID();
        // Group 1 is the average, group 2 the highest and group 3 the lowest rate in the server's
        // text. The highest should be near 130 and the lowest near 72.
        Matcher figures = Pattern.compile("平均心率(\\d+)次/分钟，最高(\\d+)次/分钟，最低(\\d+)次/分钟；检出心律失常事件1次").matcher(serverReport(uid));
        assertTrue(figures.find());
        assertEquals(130, Integer.parseInt(figures.group(2)), 4);
        assertEquals(72, Integer.parseInt(figures.group(3)), 4);
        File recorded = new File(EcgRun.recordDir(RecordDataCache.recordStartTime), "ecg.bin");
        // The local ecg.bin holds 500 bytes a second, so the upload is complete once the server
        // holds length / 500 seconds.
        HomeRun.waitFor(() -> storedSeconds() == recorded.length() / 500);
        // The file is asked for once each time the record is opened: the report, and the report again.
        assertEquals(2, Collections.frequency(run.server.calls(), "/api/attachment"));

        // The tachycardia alone, detected live and exported with the 5 seconds before it.
        Event[] saved = new RecordCache().read(uid).getExtEvents();
        assertEquals(1, saved.length);
        assertEquals(0x4000000, saved[0].type);
        // convertTimeStamp yields milliseconds from the record start, and dividing by 1000 gives
        // the start second. The end is start plus duration.
        long start = EcgTimeUtil.convertTimeStamp(saved[0].timeStamp) / 1000;
        assertTrue(String.valueOf(start), start >= 40 && start <= 47 && start + saved[0].duration >= 70 && start + saved[0].duration <= 76);
        // The export lives under the record's directory, in a folder named from the day path of
        // the event's absolute time (record start plus offset) followed by _Tachycardia.
        File export = new File(EcgRun.recordDir(RecordDataCache.recordStartTime), EcgTimeUtil.getDayPath(RecordDataCache.recordStartTime
                + EcgTimeUtil.convertTimeStamp(saved[0].timeStamp)) + "_Tachycardia/wave.bin");
        // The export adds the 5 seconds before the event at 500 bytes each. A duration of 30 gives
        // (30 + 5) * 500 = 17500 bytes.
        assertEquals((saved[0].duration + 5) * 500, export.length());

        report.getView().findViewById(R.id.view_events).performClick();
        seconds(1);
        // The event list fragment's root view is the ListView itself.
        ListView events = (ListView) shown().getView();
        assertEquals(1, events.getAdapter().getCount());
        assertTrue(events.getAdapter().getItem(0).toString().contains("心动过速"));
        shadowOf(events).performItemClick(0);
        seconds(1);
        // Clicking the list item opens that event's wave view with its description.
        assertEquals(EcgReporter.getInstance().getDescription(0x4000000), text(shown(), R.id.conclusion));
        assertTrue(wavePixels(shown().getView().findViewById(R.id.wave_group), 0) > 100);
    }

    @Test
    public void contactsReportComesFromTheServerOnceItsWaveIsComplete() {
        // The record is asked for on behalf of contact 2001, so its report and segments come from
        // the server.
        Intent intent = new Intent(CloudApplication.getInstance(), MeasureDataActivity.class)
                .putExtra("measureUID", "lastest_measureuid").putExtra(TemporaryData.CONTACT_PERSON_ID, 2001);
        screen = Robolectric.buildActivity(MeasureDataActivity.class, intent).setup();
        Fragment report = shown();
        // The record lasts 4 seconds; the server holds the 2 that the recorder could hand over.
        HomeRun.waitFor(() -> text(report, R.id.conclusion).startsWith("本次监测"));
        assertEquals("本次监测0分钟，平均心率72次/分钟，最高72次/分钟，最低72次/分钟；检出心律失常事件1次，自感标记0次。",
                text(report, R.id.conclusion));
        assertEquals("该结论来自心电远程监护中心，若有问题与该工作室沟通", text(report, R.id.conclusion_note2));
        // The segments fill in after the conclusion, so they are awaited separately.
        HomeRun.waitFor(() -> RecordDataCache.getInstance().segmentsById.size() == 1);
    }

    @Test
    public void contactsRecordWithoutItsWholeWaveKeepsTheLocalConclusionAndOffersTheERouter() throws Exception {
        // The contact's record on the server lacks its last uploaded second of wave, and minutes 1
        // and 2 lack a rate.
        synchronized (run.server.state()) {
            JsonObject contact = run.server.state().getAsJsonArray("accounts").get(1).getAsJsonObject();
            // Removing key "1" from the attachment's seconds object drops one stored second.
            contact.getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("seconds").remove("1");
            contact.getAsJsonArray("ecgRecords").get(0).getAsJsonObject().addProperty("value1", "AEgAAAAAAEg=");
        }
        Intent intent = new Intent(CloudApplication.getInstance(), MeasureDataActivity.class)
                .putExtra("measureUID", "lastest_measureuid").putExtra(TemporaryData.CONTACT_PERSON_ID, 2001);
        screen = Robolectric.buildActivity(MeasureDataActivity.class, intent).setup();
        Fragment report = shown();
        // A conclusion starting with 从 is the local form, not the 本次监测 form asserted for a
        // complete record.
        HomeRun.waitFor(() -> text(report, R.id.conclusion).startsWith("从"));
        assertEquals(getString(R.string.erouter_link), text(report, R.id.ecg_monitoring));
        assertEquals(View.GONE, report.getView().findViewById(R.id.conclusion_note2).getVisibility());
        ChartDataProvider chart = (ChartDataProvider) field(report.getView().findViewById(R.id.ret_chart), "provider");
        // Minute 3 must still read exactly 72, with no slack.
        assertEquals(72, chart.getData(3, 3, ChartDataProvider.ChartScale.TYPE_MINUTE)[0], 0);
    }

    @Test
    public void contactsSegmentsThatCannotBeFetchedShowTheLoadError() throws Exception {
        Intent intent = new Intent(CloudApplication.getInstance(), MeasureDataActivity.class)
                .putExtra("measureUID", "lastest_measureuid").putExtra(TemporaryData.CONTACT_PERSON_ID, 2001);
        screen = Robolectric.buildActivity(MeasureDataActivity.class, intent).setup();
        Fragment report = shown();
        HomeRun.waitFor(() -> !text(report, R.id.conclusion).isEmpty());
        // The server is stopped only after the first load, so that only the repeated load fails.
        run.server.stop();
        Ecg1ChannelMeasureController controller = (Ecg1ChannelMeasureController) field(report, "ecgController");
        // Calls loadSegments again by hand with the fragment's own failure callback, read by
        // reflection, so the failure path runs as the screen would run it.
        controller.loadSegments(controller.getRecord(), (TaskCallback) field(report, "failCallback"));
        HomeRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("查看错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void reportOfARecordNotStoredHereLeavesItsWaveStripAlone() {
        Intent intent = new Intent(CloudApplication.getInstance(), MeasureDataActivity.class)
                .putExtra("measureUID", "20990101000000000009");
        screen = Robolectric.buildActivity(MeasureDataActivity.class, intent).setup();
        Fragment report = shown();
        seconds(1);
        ((RecyclerView) report.getView().findViewById(R.id.wave_group)).findViewHolderForAdapterPosition(0).itemView.performClick();
        seconds(1);
        // Identity check: the click left the same fragment shown.
        assertTrue(shown() == report);
    }

    @Test
    public void reportTextCountsAFeltEventOnceAndNamesCoupletsAndRuns() {
        // Starts a live record through EcgRun so that the cache and the reporter have a record to
        // work on.
        EcgRun.startLive(1700900000, 0);
        for (int type : new int[]{0x4000000, 0x40000000}) {
            Event event = new Event();
            // Both events share time 40000 ms, duration 30 and feel 1, so the report sees one felt
            // moment under two types.
            event.timeStamp = EcgTimeUtil.convertTimeStamp(40000L);
            event.type = type;
            event.duration = 30;
            event.feel = 1;
            // Each type maps to its own mutable one-event list, replacing whatever the cache held
            // for that type.
            RecordDataCache.getInstance().eventsByType.put(type, new ArrayList<>(Collections.singletonList(event)));
        }
        EcgReporter reporter = EcgReporter.getInstance();
        // Called first so that the text getters below read these events.
        reporter.buildEventsAndTimes();
        assertEquals("心动过速总时长30秒", reporter.getArrhythmiaText());
        assertEquals("检测到室性早搏，其中，室性二连发总时长30秒。", reporter.getEctopicText());
        assertTrue(reporter.getDescription(0x40000000).startsWith("室性二连发"));
        // 0x80000000 written as an int literal is negative (Integer.MIN_VALUE).
        assertTrue(reporter.getDescription(0x80000000).startsWith("室性多连发"));
    }

    @Test
    public void reportOfSomeoneOutsideTheContactsShowsTheLoadError() {
        Intent intent = new Intent(CloudApplication.getInstance(), MeasureDataActivity.class)
                .putExtra("measureUID", "lastest_measureuid").putExtra(TemporaryData.CONTACT_PERSON_ID, 9999);
        screen = Robolectric.buildActivity(MeasureDataActivity.class, intent).setup();
        HomeRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("查看错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void exitFlushesTheOpenEventSavesTheRecordAndReleasesTheCache() throws Exception {
        startMonitoring();
        // At 47 seconds the event is still open, so leaving has to write it out itself.
        seconds(47);
        String uid = RecordDataCache.getInstance().getCurrentRecord().getMeasureUID();
        // The left action-bar button leaves the measuring screen.
        actionBarView(R.id.actionbar_left).performClick();
        assertTrue(screen.get().isFinishing());
        Event[] events = new RecordCache().read(uid).getExtEvents();
        assertEquals(1, events.length);
        assertEquals(0x4000000, events[0].type);
        // initialized false shows that leaving released the cache, not only stop().
        assertFalse((boolean) field(RecordDataCache.getInstance(), "initialized"));
    }

    @Test
    public void lostLinkShowsTheReconnectDialogAndReconnectingResumesTheWave() {
        EcgMeasureFragment live = startMonitoring();
        seconds(30);
        // Cuts the link, and 50 seconds are left for the screen to show the error and the dialog.
        BluetoothRecorder.current().outOfRange();
        seconds(50);
        assertEquals("蓝牙中断", text(live, R.id.wave_err));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(getString(R.string.reconnect), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The recorder is back in range before the reconnect click, so that reconnecting can
        // succeed.
        BluetoothRecorder.current().backInRange();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        seconds(8);
        assertEquals("", text(live, R.id.wave_err));
        String time = text(live, R.id.ecg_measure_time);
        // The measuring time changing over 2 seconds shows the clock runs again.
        seconds(2);
        assertFalse(time.equals(text(live, R.id.ecg_measure_time)));
        seconds(57);
        // A second outage of 25 seconds, reconnected the same way.
        BluetoothRecorder.current().outOfRange();
        seconds(25);
        BluetoothRecorder.current().backInRange();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        seconds(75);
        String uid = RecordDataCache.getInstance().getCurrentRecord().getMeasureUID();
        // The round trip through the wave viewer is part of what the saved rates must survive.
        live.getView().findViewById(R.id.sfvWave).performClick();
        seconds(1);
        screen.get().onBackPressed();
        seconds(1);
        ((EcgMeasureFragment) shown()).getView().findViewById(R.id.text_stop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        seconds(3);
        // The minutes refilled after the first spell keep their rates through the second reconnect,
        // as does the last whole minute through a look at the whole wave, and the refilled seconds
        // show no pause that was not recorded.
        Record record = new RecordCache().read(uid);
        // Minute 0 holds the fast span, and minutes 1 to 3 the rate of 72.
        assertEquals(130, record.getHeartRates()[0].heartRate, 4);
        for (int minute = 1; minute < 4; minute++) {
            assertEquals(72, record.getHeartRates()[minute].heartRate, 4);
        }
        // Every saved event has type 0x4000000, so the outages added no event of another type.
        for (Event event : record.getExtEvents()) {
            assertEquals(0x4000000, event.type);
        }
    }

    @Test
    public void measureScreenOfAModuleWithoutCodeKeepsItsTitledPage() {
        // MeasureActivity.start only records an intent, and nextStarted hands it over so the
        // activity can be built by hand.
        MeasureActivity.start(CloudApplication.getInstance(), MeasureType.BP);
        screen = Robolectric.buildActivity(MeasureActivity.class, HomeRun.nextStarted()).setup();
        // The first visible text is the page title 测量.
        assertEquals("测量", HomeRun.visibleTexts(screen.get().getWindow().getDecorView()).get(0));
        // No fragment sits in android.R.id.content for this module.
        assertTrue(shown() == null);
    }

    /** Hands the live screen's waves to the list, as the canvas's surface would draw them. */
    private static void EcgCanvasSurface(List<EcgWave> drawn) {
        // Replaces the static drawHandler with one on the main looper, so drawn only fills as
        // seconds() idles that looper. Each message's obj is cast to EcgWave.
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
        // The shortcut appears only after the tab has loaded, so the test waits for it.
        HomeRun.waitFor(() -> home.findViewById(R.id.ll_ecg_measure) != null);
        home.findViewById(R.id.ll_ecg_measure).performClick();
        // Robolectric does not launch started activities, so the intent is taken from HomeRun and
        // built here.
        Intent intent = HomeRun.nextStarted();
        screen = Robolectric.buildActivity(MeasureActivity.class, intent).setup();
        HomeRun.waitFor(() -> screen.get().findViewById(R.id.ecg_start) != null);
        // Three seconds let the start page settle before the start button is asserted visible.
        seconds(3);
        View start = screen.get().findViewById(R.id.ecg_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Three more seconds so the live fragment replaces the start page before shown() reads it.
        seconds(3);
        return (EcgMeasureFragment) shown();
    }

    private JsonObject account() {
        synchronized (run.server.state()) {
            // Returns the first account's account object; reading it under the lock keeps it
            // consistent with server writes.
            return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("account");
        }
    }

    private JsonArray segments() {
        synchronized (run.server.state()) {
            JsonObject data = run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
            // Returns an empty array when the account has no ecgSegments yet, so size() gives 0
            // instead of failing.
            return data.has("ecgSegments") ? data.getAsJsonArray("ecgSegments") : new JsonArray();
        }
    }

    private static String getString(int id) {
        return CloudApplication.getInstance().getString(id);
    }

    private View actionBarView(int id) {
        // The action bar's own views sit inside its custom view.
        return ((MeasureActivity) screen.get()).getSupportActionBar().getCustomView().findViewById(id);
    }

    private String actionBarText(int id) {
        return ((TextView) actionBarView(id)).getText().toString();
    }

    /** The saved-record screen the live screen hands over to, with the record's report. */
    private Fragment openReport() {
        Intent intent = HomeRun.nextStarted();
        // The live screen must have handed over to MeasureDataActivity and be finishing.
        assertEquals(MeasureDataActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        // The finishing live screen is destroyed before screen is reused, so stop() only has the
        // report screen to tear down.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(MeasureDataActivity.class, intent).setup();
        seconds(1);
        return shown();
    }

    private Fragment shown() {
        // Returns null when no fragment sits in content, as the module test expects.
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
        // getDeclaredField only searches the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        // Lets private fields be read.
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Pixels of the wave's colour in the strip at the position, as it is bound. */
    private static int wavePixels(RecyclerView strip, int position) {
        return wavePixels(strip.findViewHolderForAdapterPosition(position).itemView);
    }

    private static int wavePixels(View strip) {
        // Expects the item view to be an ImageView holding a BitmapDrawable; anything else throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) strip).getDrawable()).getBitmap();
        // Counts pixels of exactly 0xFF78C8FF over the whole bitmap.
        return EcgWidgetsTest.count(bitmap, 0xFF78C8FF, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Seconds of wave the server holds of the account's recording. */
    private int storedSeconds() {
        synchronized (run.server.state()) {
            // One key per stored second in the first attachment's seconds object.
            return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
                    .getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("seconds").size();
        }
    }

    /** The server's report of the record, asked for as the report screen asks, once it is ready. */
    private String serverReport(String uid) {
        // A one-element array, so the lambda can store the answer.
        String[] report = new String[1];
        HomeRun.waitFor(() -> {
            BlockingQueue<String> answer = new LinkedBlockingQueue<>();
            // Each try sends a new request. The callback puts the content on success (result 0)
            // and "" otherwise, and take() blocks until one of them arrives.
            new ReportDownloader().download(run.server.getBaseUrl() + "/api/ecgReport", uid,
                    (result, content) -> answer.add(result == 0 ? content : ""));
            try {
                report[0] = answer.take();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // An empty answer makes waitFor try again.
            return !report[0].isEmpty();
        });
        return report[0];
    }

    /** Lets the recorder run for the seconds given. */
    private static void seconds(int count) {
        // Runs count * 10 steps of 100 ms. For example, seconds(47) idles 470 steps, which is 47
        // seconds of looper time.
        for (int i = 0; i < count * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
