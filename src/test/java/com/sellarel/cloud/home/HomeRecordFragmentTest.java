/*
 * Drives the records tab from the app's start: the shortcut icons and the screens they open, the
 * blood pressure and dialysis branches, the module layout chosen from cache or server, and the
 * paged list of recent records. Tests seed state first, either by writing the app's cache with
 * CacheWriter or by editing the server's JSON under its lock. They then call openRecords, which
 * starts the app through HomeRun and switches to tab 0. List checks go through the UseLogAdapter;
 * row binds a fresh holder for each position, so a row can be checked whether or not it is on
 * screen.
 */
package com.sellarel.cloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellarel.cloud.archive.ArchiveActivity;
import com.sellarel.cloud.archive.RecordReportActivity;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.home.adapter.UseLogAdapter;
import com.sellarel.cloud.home.food.FoodSearchActivity;
import com.sellarel.cloud.karte.ui.KarteActivity;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.bloodpressure.BloodPressureTypeSelectActivity;
import com.sellarel.cloud.measure.extraneal.ExtranealRecipeActivity;
import com.sellarel.mcloud.cache.CacheStore;
import com.sellarel.mcloud.cache.CacheWriter;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.medication.ActivityMedicationMain;
import com.sellarel.subscribe.SearchServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The records tab (tab 0) from the app's start, on the replacement server's records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeRecordFragmentTest {

    private HomeRun run;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** Starts the app and opens the records tab. */
    private void openRecords() {
        // The shortcut view may not be in the tree right after the tab switch, so the method waits
        // until it is found.
        activity = run.start();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        HomeRun.waitFor(() -> activity.findViewById(R.id.iv_measure1) != null);
    }

    // Every tapped view here is expected to start an activity; nextStarted times out after 15
    // seconds if none does.
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return HomeRun.nextStarted();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // All kinds of measurement share MeasureActivity; the measure_type extra tells them apart.
    private void assertMeasures(MeasureType type, Intent intent) {
        assertEquals(MeasureActivity.class.getName(), screen(intent));
        assertEquals(type, intent.getSerializableExtra("measure_type"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        openRecords();
        // No blood pressure meter type is cached yet, so it is asked for first.
        assertEquals(BloodPressureTypeSelectActivity.class.getName(), screen(click(R.id.iv_measure1)));
        assertMeasures(MeasureType.BS, click(R.id.iv_measure2));
        assertMeasures(MeasureType.HD, click(R.id.iv_hemodialysis));
        assertMeasures(MeasureType.ECG, click(R.id.ll_ecg_measure));
        // The server's dialysis plan has no recipe items: the recipe comes first.
        assertEquals(ExtranealRecipeActivity.class.getName(), screen(click(R.id.iv_extraneal)));
        assertEquals(KarteActivity.class.getName(), screen(click(R.id.iv_karte)));
        assertEquals(RecordReportActivity.class.getName(), screen(click(R.id.iv_check_list)));
        assertEquals(ArchiveActivity.class.getName(), screen(click(R.id.tv_all_archive)));
        assertEquals(SearchServiceActivity.class.getName(), screen(click(R.id.ll_find_doctor_1)));
        assertEquals(ActivityMedicationMain.class.getName(), screen(click(com.sellarel.medication.R.id.iv_medicine)));
        assertEquals(FoodSearchActivity.class.getName(), screen(click(R.id.ll_find_food)));
    }

    @Test
    public void bloodPressureMeasuresAtOnceOnlyForACachedMeterTypeZeroOrOne() {
        // Key 1001 is the same one the module test uses for its cache entry. The meter type is
        // read on each tap, so rewriting it between taps changes the second tap's outcome.
        CacheWriter.write(1001, "value_type", "1".getBytes(StandardCharsets.UTF_8));
        openRecords();
        assertMeasures(MeasureType.BP, click(R.id.iv_measure1));
        CacheWriter.delete(1001, "value_type");
        CacheWriter.write(1001, "value_type", "2".getBytes(StandardCharsets.UTF_8));
        assertEquals(BloodPressureTypeSelectActivity.class.getName(), screen(click(R.id.iv_measure1)));
    }

    @Test
    public void dialysisMeasuresOnlyAfterARecipeIsSetOrWhenThePlanHasItems() {
        openRecords();
        Intent recipe = click(R.id.iv_extraneal);
        shadowOf(activity).receiveResult(recipe, Activity.RESULT_CANCELED, null);
        // A condition that is already true only idles the looper once. Any screen the cancel might
        // start is therefore recorded before the check.
        HomeRun.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The plan fetched the first time is kept: the second tap asks the server no more.
        int planCalls = Collections.frequency(run.server.calls(), "/api/extranealPlan");
        recipe = click(R.id.iv_extraneal);
        assertEquals(planCalls, Collections.frequency(run.server.calls(), "/api/extranealPlan"));
        // With RESULT_OK the recipe counts as set, and the DF measurement follows.
        shadowOf(activity).receiveResult(recipe, Activity.RESULT_OK, null);
        assertMeasures(MeasureType.DF, HomeRun.nextStarted());
    }

    @Test
    public void moduleCodeShowsItsLayoutFromTheCacheThenFromTheServer() {
        CacheWriter.write(1001, "homepage_module_response", "{\"moduleCode\":\"G\"}".getBytes(StandardCharsets.UTF_8));
        activity = run.start();
        // With the server out of reach the cached code decides.
        System.setProperty("kidney.server", "http://127.0.0.1:1");
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        HomeRun.waitFor(() -> activity.findViewById(R.id.module_g_layout) != null
                && activity.findViewById(R.id.module_g_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.module_f_layout).getVisibility());

        System.setProperty("kidney.server", run.server.getBaseUrl());
        // Leaving and re-entering the tab makes it ask for the module again, now from the
        // reachable server. That answer is F, and it replaces the cached G.
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        HomeRun.waitFor(() -> activity.findViewById(R.id.module_f_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.module_g_layout).getVisibility());
        // toBlocking().first() blocks on the cache read's Observable until its first value
        // arrives.
        assertTrue(CacheStore.readString(1001, "homepage_module_response").toBlocking().first().contains("\"F\""));
    }

    private RecyclerView list() {
        // The RecyclerView sits below the view with id recycler_view, so it is found by type
        // inside it.
        return HomeRun.find(activity.findViewById(R.id.recycler_view), RecyclerView.class);
    }

    private UseLogAdapter adapter() {
        return (UseLogAdapter) list().getAdapter();
    }

    private int records() {
        // This counts only the data; getItemCount also includes a footer while more pages may
        // follow.
        return adapter().getAllData().size();
    }

    /** The texts of the row the list makes for the record at this position. */
    private List<String> row(int position) {
        UseLogAdapter adapter = adapter();
        // A fresh holder is created and bound instead of reading the list's children, so rows that
        // are off screen or not yet laid out can still be checked.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list(), adapter.getItemViewType(position));
        adapter.onBindViewHolder((com.sellarel.cloud.home.holder.UseLogHolder) holder, position);
        return HomeRun.visibleTexts(holder.itemView);
    }

    private JsonArray serverRecords() {
        return run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("records");
    }

    private void addOnServer(String record) {
        synchronized (run.server.state()) {
            serverRecords().add(new JsonParser().parse(record));
        }
    }

    @Test
    public void recentRecordsComeInPagesNewestFirstAndReload() {
        openRecords();
        // The first page holds 10 records from a single recordList request, ordered by time with
        // the newest first.
        HomeRun.waitFor(() -> records() == 10);
        assertEquals(1, Collections.frequency(run.server.calls(), "/api/recordList"));
        assertEquals(Arrays.asList("血压", "132/86 mmHg", "脉率 72 次/分", "2026-12-14 08:30"), row(0));
        assertEquals(Arrays.asList("血糖", "6.8 mmol/L", "空腹", "2026-12-14 07:50"), row(1));
        assertEquals(Arrays.asList("腹透超滤", "850 ml", "2026-12-13 21:10"), row(2));
        assertEquals(Arrays.asList("体重", "58.5 kg", "2026-12-13 19:00"), row(3));
        assertEquals(Arrays.asList("心电", "76 次/分", "窦性心律", "2026-12-13 09:20"), row(4));
        assertEquals(Arrays.asList("血透脱水", "2300 ml", "2026-12-12 16:00"), row(5));
        assertEquals(Arrays.asList("尿量", "1200 ml", "2026-12-12 08:10"), row(6));
        assertEquals(Arrays.asList("检查报告", "肾功能", "2026-12-11 10:30"), row(7));

        // The footer below the first page, once scrolled into view, brings the next page; that
        // one is short, so the footer goes.
        list().scrollToPosition(adapter().getItemCount() - 1);
        // Scrolling to the last adapter position, which is the footer, loads page two. That page
        // has 2 records, fewer than the page size of 10, so the count ends at 12 with no footer.
        HomeRun.waitFor(() -> records() == 12);
        assertEquals(Arrays.asList("血氧", "97%", "脉率 70 次/分", "2026-12-10 22:00"), row(9));
        assertEquals(Arrays.asList("动态心电", "74 次/分", "窦性心律，偶发房性早搏", "2026-12-09 08:00"), row(11));
        assertEquals(12, adapter().getItemCount());

        // Pulling the list down starts again from the first page, with what the server now holds.
        addOnServer("{\"type\": 9, \"time\": \"2026-12-15 07:00\", \"weight\": 58.1}");
        // The refresh listener is read from the layout's private mListener field and called
        // directly, which does what the pull gesture would.
        SwipeRefreshLayout pull = HomeRun.find(activity.findViewById(R.id.recycler_view), SwipeRefreshLayout.class);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The list is back to one page of 10. The weight record added above is timed after every
        // other record, so it is now row 0.
        HomeRun.waitFor(() -> records() == 10 && row(0).contains("58.1 kg"));

        // A measurement elsewhere asks for the records again; an ECG report only redraws them.
        addOnServer("{\"type\": 1, \"time\": \"2026-12-15 09:00\", \"systolic\": 120, \"diastolic\": 80, \"pulse\": 70}");
        // This fires the property change that another screen would fire after a measurement. The
        // list asks the server again, so the newly added 120/80 record appears.
        PropertyCenter.getInstance().firePropertyChange("property_refresh_history_data", null, null);
        HomeRun.waitFor(() -> HomeRun.visibleTexts(activity.findViewById(R.id.recycler_view)).contains("120/80 mmHg"));
        boolean[] redrawn = {false};
        // Registered after the reload, so only the second property's notification can set the
        // flag.
        adapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        PropertyCenter.getInstance().firePropertyChange("property_refrash_uselog_update", null, null);
        // Checked without waiting: the adapter is notified during the firePropertyChange call
        // itself.
        assertTrue(redrawn[0]);
    }

    @Test
    public void anAccountWithoutRecordsShowsTheEmptyView() {
        synchronized (run.server.state()) {
            // Replaces the account's records with an empty array before the app starts.
            run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().add("records", new JsonArray());
        }
        openRecords();
        // Waiting for the request first means the empty view is checked on an answered list, not
        // on one still loading.
        HomeRun.waitFor(() -> run.server.calls().contains("/api/recordList"));
        HomeRun.waitFor(() -> HomeRun.visibleTexts(activity.findViewById(R.id.recycler_view)).equals(Collections.singletonList("暂无记录")));
    }

    @Test
    public void sharedRowLayoutsAndUnknownTypesShowTheirRecords() {
        synchronized (run.server.state()) {
            // Four records whose type codes either borrow another kind's row or are unknown to the
            // list; each is one day older than the one before, so they keep this order.
            run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject().add("records", new JsonParser().parse(
                    "[{\"type\": 13, \"time\": \"2026-12-04\", \"weight\": 60.2},"
                    + "{\"type\": 5, \"time\": \"2026-12-03\", \"oxygen\": 95, \"result\": \"夜间无低氧\"},"
                    + "{\"type\": 4112, \"time\": \"2026-12-02\", \"title\": \"上周\"},"
                    + "{\"type\": 99, \"time\": \"2026-12-01\", \"title\": \"新记录\"}]"));
        }
        openRecords();
        HomeRun.waitFor(() -> records() == 4);
        assertEquals(Arrays.asList("体重", "60.2 kg", "2026-12-04"), row(0));
        assertEquals(Arrays.asList("长时血氧", "95%", "夜间无低氧", "2026-12-03"), row(1));
        // Types 4112 and 99 get a row that shows only the record's title.
        assertEquals(Collections.singletonList("上周"), row(2));
        assertEquals(Collections.singletonList("新记录"), row(3));
    }
}
