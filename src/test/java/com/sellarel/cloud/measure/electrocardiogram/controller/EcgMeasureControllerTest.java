/*
 * Each test gets a fresh HomeRun server and resets the RecordDataCache and DeviceController
 * singletons. It also computes start as the epoch seconds of a fixed local time. Recorder replies
 * reach the controller through the screen listener on the main looper, so tests call idle() after
 * each action. Server-backed work is awaited on the loaded and results lists, which TaskCallbacks
 * fill with {code, result} pairs. Helpers edit the server state to seed ECG records and segments
 * per account, and segment n spans n*30000 to (n+1)*30000 ms.
 */
package com.sellarel.cloud.measure.electrocardiogram.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellarel.CloudApplication;
import com.sellarel.cloud.base.MeasureListener;
import com.sellarel.cloud.base.account.SignInStandIn;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.measure.electrocardiogram.EcgMeasureFragment;
import com.sellarel.cloud.measure.electrocardiogram.cache.EcgSegmentCache;
import com.sellarel.cloud.measure.electrocardiogram.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.MachineState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The multi-lead ECG controller driven as its screen drives it: attached with a listener that hands
 * the recorder's messages to dispatchMessage, then startMeasure and the queries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class EcgMeasureControllerTest {

    /** 2026-12-01 08:00:00 local time. */
    private static final String STORED = "20261201080000A1B2C3";

    private HomeRun run;
    /**
     * JUnit builds a new instance for every test method, so each test has its own controller,
     * while device and cache are shared singletons.
     */
    private final EcgMeasureController controller = new EcgMeasureController();
    private final DeviceController device = DeviceController.getInstance();
    private final RecordDataCache cache = RecordDataCache.getInstance();
    /**
     * Forwards every recorder message to the controller, which is how its screen wires it up.
     */
    private final MeasureListener screen = msg -> controller.dispatchMessage(msg);
    /**
     * Each list collects the {code, result} pairs of one callback.
     */
    private final List<Object[]> loaded = new ArrayList<>();
    private final List<Object[]> results = new ArrayList<>();
    private int start;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        cache.setAccount(SignInStandIn.signIn());
        RecordDataCache.setDeviceId("A1B2C3");
        cache.reset();
        cache.recordsByUID.clear();
        device.clear();
        // The start time in seconds, parsed in the local time zone in the same yyyyMMddHHmmss form
        // that measure UIDs use.
        start = (int) (new java.text.SimpleDateFormat("yyyyMMddHHmmss").parse("20261205100000").getTime() / 1000);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void resumingTheRecordUnderWayReadsItOutOfTheRecorder() {
        // The cached record has device record 0, while the recorder holds record 3 with the same
        // start. Attaching queries the recorder, and after idle the record takes on id 3.
        Record record = cache.startRecord(machineState(start, 0));
        device.store(3, start, 150, new short[]{0, 72, 75}, new Event[]{event(0x20000, 1, 0)});
        controller.attach(screen);
        idle();
        assertEquals(3, record.deviceRecordId);

        // A null Bundle asks the controller to resume the record already under way.
        assertTrue(controller.startMeasure(null, callback(loaded), callback(results), null));
        idle();
        assertTrue(controller.isRestored());
        // The reporter keeps the start in milliseconds: start seconds times 1000.
        assertEquals(start * 1000L, EcgReporter.getInstance().startMillis);
        Record stored = controller.readRecord(record.getMeasureUID());
        // Rates 0, 72 and 75 are stored as big-endian shorts, giving {0,0,0,72,0,75}.
        assertArrayEquals(new byte[]{0, 0, 0, 72, 0, 75}, stored.getHeartRateThumbnail());
        assertEquals(1, stored.getExtEvents()[0].type);
    }

    @Test
    public void nothingToResumeWithoutARecordOrOffline() {
        controller.attach(screen);
        // An empty Bundle with no current record gives false. So does a current record while the
        // device is in state 3, the state the offline tests also use.
        assertFalse(controller.startMeasure(new Bundle(), null, null, null));
        cache.startRecord(machineState(start, 3));
        device.setState(3);
        assertFalse(controller.startMeasure(null, null, null, null));
    }

    @Test
    public void aContactsNewestRecordComesWithItsSegmentsAndIsFetchedAgainEveryThreeMinutes() {
        addServerRecord(2001, "20261212080000A1B2C3", new short[]{0, 80, 82}, event(0x20000, 1, 0));
        addServerSegment(2001, "20261212080000A1B2C3", 2, "");
        controller.attach(screen);
        // The contact Bundle holds a placeholder UID together with the contact id; results fills
        // once the segments arrive.
        assertTrue(controller.startMeasure(contact(2001), callback(loaded), callback(results), null));
        HomeRun.waitFor(() -> results.size() == 1);

        // The record load reports code 0 together with the newest record.
        assertEquals(0, loaded.get(0)[0]);
        assertEquals("20261212080000A1B2C3", ((Record) loaded.get(0)[1]).getMeasureUID());
        // The server's rates and events are kept, not overwritten by the cache's.
        Record record = controller.getRecord();
        // Index 2 of the server's rates {0,80,82} is 82.
        assertEquals(82, record.getHeartRates()[2].heartRate);
        assertEquals(1, record.getExtEvents().length);
        EcgSegment segment = ((SparseArray<EcgSegment>) results.get(0)[1]).get(2);
        assertEquals("20261212080000A1B2C3", segment.getEcgMeasureUID());
        assertEquals(1, new EcgSegmentCache().loadSegments("20261212080000A1B2C3").size());

        addServerRecord(2001, "20261213080000A1B2C3", new short[]{0, 90}, event(0x20000, 2, 0));
        // Moving the main looper's clock on by three minutes fires the scheduled refetch, which
        // brings in the newer record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        HomeRun.waitFor(() -> loaded.size() == 2);
        assertEquals("20261213080000A1B2C3", ((Record) loaded.get(1)[1]).getMeasureUID());
    }

    @Test
    public void aContactWithoutRecordsIsReportedAndNotFetchedAgain() throws InterruptedException {
        controller.attach(screen);
        // A contact id of 0 is refused outright.
        assertFalse(controller.startMeasure(contact(0), null, null, null));
        JsonArray records = list(2001, "ecgRecords");
        while (records.size() > 0) {
            records.remove(0);
        }
        assertTrue(controller.startMeasure(contact(2001), callback(loaded), callback(results), null));
        HomeRun.waitFor(() -> loaded.size() == 1);
        // With the contact's server list emptied, the load reports code 10005 with no record.
        assertEquals(10005, loaded.get(0)[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        // After four minutes of looper time, the sleep leaves room for any background request, and
        // idle then delivers its callback. Only one load and one ecgRecordQuery call may have
        // happened.
        Thread.sleep(500);
        idle();
        assertEquals(1, loaded.size());
        assertEquals(1, run.server.calls().stream().filter(path -> path.contains("ecgRecordQuery")).count());
    }

    @Test
    public void aStoredRecordIsOpenedWithItsDownloadedSegmentsAndStartsTheSession() {
        openStored();
        EcgSegment segment = ((SparseArray<EcgSegment>) results.get(0)[1]).get(1);
        // The stored segment's own UID is 22 characters long, unlike the 20-character record UID.
        assertEquals(22, segment.getMeasureUID().length());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, new EcgSegmentCache().findSegment(STORED, 1).getEcgBytes());
        // Opening a stored record starts a session named after the device id.
        assertEquals("mCloud-E-A1B2C3", device.getSessionName());
        assertEquals(STORED, cache.getCurrentRecord().getMeasureUID());
        // While one record is open, asking for a different UID gives false.
        assertFalse(controller.startMeasure(uid("20261130080000A1B2C3"), null, null, null));
    }

    @Test
    public void offlineAStoredRecordIsReportedFromTheDatabaseOnly() {
        storeRecord();
        EcgSegment segment = new EcgSegment();
        segment.setEcgMeasureUID(STORED);
        segment.setSegmentId(3);
        segment.setStateFlag(2);
        new EcgSegmentCache().saveSegment(segment);
        device.setState(3);
        controller.attach(screen);
        assertTrue(controller.startMeasure(uid(STORED), null, null, callback(results)));
        idle();

        // The report is built from the database alone: the locally saved segment 3, and the rate
        // 70 read from the stored thumbnail {0,0,0,70} at minute 1.
        assertEquals(3, EcgReporter.getInstance().segments.get(0).getSegmentId());
        assertEquals(70, EcgReporter.getInstance().heartRates[1].heartRate);
        assertNull(device.getSessionName());
        assertTrue(results.isEmpty());
        // 95000 ms falls in segment 3's span, 90 to 120 s, so it counts as saved.
        assertTrue(controller.isSegmentSaved(95000));
    }

    @Test
    public void detachStopsARunningMeasurement() {
        // The recorder is left recording record 5, so detach has a running measurement to stop.
        device.store(5, start, 60, new short[]{0}, new Event[0]);
        openStored();
        controller.detach(screen);

        assertFalse(device.isRecording());
        assertNull(device.getSessionName());
        // detach also clears the ECG bytes of the downloaded segment 1 and closes the current
        // record.
        assertNull(new EcgSegmentCache().findSegment(STORED, 1).getEcgBytes());
        assertNull(cache.getCurrentRecord());
        assertNull(controller.getRecord());
    }

    @Test
    public void queriesTellTheStateOfTheOpenRecord() {
        openStored();
        assertFalse(controller.isRestored());
        assertFalse(controller.isAccountChanged());
        assertEquals(STORED, controller.getRecord().getMeasureUID());
        assertEquals(0, controller.getDeviceState());
        // 45000 ms is in segment 1 (30 to 60 s), which is downloaded and so saved but not ready.
        // 75000 ms is in segment 2, which does not exist yet.
        assertTrue(controller.isSegmentSaved(45000));
        assertFalse(controller.isSegmentReady(45000));
        assertFalse(controller.isSegmentSaved(75000));

        EcgSegment ready = new EcgSegment();
        ready.setSegmentId(2);
        ready.setStateFlag(1);
        cache.segments.put(2, ready);
        // A segment 2 with state flag 1 in the cache makes 75000 ms ready.
        assertTrue(controller.isSegmentReady(75000));
        controller.reloadRecord();
        assertEquals(STORED, controller.getRecord().getMeasureUID());

        assertTrue(controller.startMeasure(contact(2001), callback(loaded), callback(results), null));
        // Switching to a contact's record while the own record is open marks the account as
        // changed.
        assertTrue(controller.isAccountChanged());
    }

    @Test
    public void theHeartRateOfASegmentIsAskedOfTheRecorder() {
        Record record = cache.startRecord(machineState(start, 3));
        device.store(3, start, 200, new short[]{0, 70, 71, 72}, new Event[0]);
        controller.attach(screen);
        idle();
        // Segment 4 starts at 4 * 30000 = 120000 ms, which is minute 2. Rate index 2 of
        // {0,70,71,72} is 71, so exactly that one rate lands in the cache.
        controller.requestHeartRate(4);
        idle();
        assertEquals(1, cache.heartRates.size());
        assertEquals(71, cache.heartRates.get(EcgTimeUtil.convertTimeStamp(120000L)).heartRate);
        assertEquals(3, record.deviceRecordId);
    }

    @Test
    public void theRecordersMessagesAreMergedIntoTheRecordCache() {
        Record record = cache.startRecord(machineState(start, 0));
        device.store(3, start, 200, new short[]{0, 70, 71, 72}, new Event[]{event(0x40000, 2, 1)});
        controller.attach(screen);
        // State 4 makes the controller read the recorder's record: duration 200, 72 at index 3,
        // and the event of type 2.
        device.setState(4);
        idle();

        Record stored = controller.readRecord(record.getMeasureUID());
        assertEquals(200, stored.getDuration());
        assertEquals(72, stored.getHeartRates()[3].heartRate);
        assertEquals(2, stored.getExtEvents()[0].type);

        // Another device record's rates and events are not this record's; a different start is
        // another recording.
        device.store(4, start + 600, 60, new short[]{0, 99}, new Event[]{event(0x20000, 4, 0)});
        // Loading device record 4, which has a different start, is a separate recording. The cache
        // keeps 70 at 60 s and its single event, and the record stays on device id 3.
        device.loadRecord((short) 4);
        controller.attach(screen);
        idle();
        assertEquals(70, cache.heartRates.get(EcgTimeUtil.convertTimeStamp(60000L)).heartRate);
        assertEquals(1, cache.events.size());
        assertEquals(3, record.deviceRecordId);
    }

    @Test
    public void theRecordersMessagesWithoutACurrentRecordAreDropped() {
        device.store(3, start, 200, new short[]{0, 70}, new Event[]{event(0x20000, 1, 0)});
        controller.attach(screen);
        device.loadRecord((short) 3);
        idle();
        assertNull(cache.getCurrentRecord());
        // With no current record, both the rates and the events the recorder sends are dropped.
        assertEquals(0, cache.heartRates.size() + cache.events.size());
    }

    @Test
    public void ownNewestRecordIsDownloaded() {
        addServerRecord(1001, "20261211080000A1B2C3", new short[]{0, 66}, event(0x20000, 1, 0));
        // The static download fetches the account's newest server record without any attached
        // screen.
        EcgMeasureController.downloadRecord(1001, callback(loaded));
        HomeRun.waitFor(() -> loaded.size() == 1);
        assertEquals("20261211080000A1B2C3", ((Record) loaded.get(0)[1]).getMeasureUID());
    }

    @Test
    public void downloadedSegmentsAreStoredOnlyWhenNew() {
        Record record = storeRecord();
        cache.cacheRecord(record);
        cache.openRecord(STORED);
        EcgSegment known = new EcgSegment();
        known.setSegmentId(1);
        known.setStateFlag(1);
        cache.segments.put(1, known);
        addServerSegment(1001, STORED, 1, "AQIDBA==");
        addServerSegment(1001, STORED, 2, "");
        controller.attach(screen);
        controller.downloadSegments(record, callback(results));
        HomeRun.waitFor(() -> results.size() == 1);

        // Segment 1 is already known in the cache, so the server's copy replaces neither the cache
        // entry nor anything in the store.
        assertEquals(known, cache.segments.get(1));
        assertNull(new EcgSegmentCache().findSegment(STORED, 1));
        EcgSegment added = new EcgSegmentCache().findSegment(STORED, 2);
        // Segment 2 is new and is stored under a UID whose time part is the record's start moved
        // on by 60 s, the start of segment 2.
        assertTrue(added.getMeasureUID().startsWith("20261201080100000"));
        assertEquals(2, controller.getSegments().size());
    }

    @Test
    public void theModuleMakesTheAccountsRecordCacheAndTheMeasuringScreen() {
        // The record cache that getCache returns is attached to the signed-in account 1001.
        RecordCache recordCache = (RecordCache) controller.getCache();
        assertEquals(1001, recordCache.getAccountAttached().getId());
        assertTrue(controller.getFragment(1001) instanceof EcgMeasureFragment);
    }

    private void openStored() {
        // Persists the stored record, seeds its segment 1 on the server, then opens the record by
        // UID and waits for that segment's download.
        storeRecord();
        addServerSegment(1001, STORED, 1, "AQIDBA==");
        controller.attach(screen);
        assertTrue(controller.startMeasure(uid(STORED), null, null, callback(results)));
        HomeRun.waitFor(() -> results.size() == 1);
    }

    private static Record storeRecord() {
        Record record = new Record();
        record.setMeasureUID(STORED);
        record.setActionFlag(1001);
        record.setBelongAccount(SignInStandIn.signIn());
        // Read as big-endian shorts, the thumbnail gives rate 0 at minute 0 and 70 at minute 1.
        record.setHeartThumbnail(new byte[]{0, 0, 0, 70});
        RecordCache.persist(record);
        return record;
    }

    /** The server's list of that account's ECG records or segments. */
    private JsonArray list(int accountId, String key) {
        // Finds the account by id and creates the array if it is missing; an unknown id fails the
        // test with an AssertionError.
        for (JsonElement account : run.server.state().getAsJsonArray("accounts")) {
            JsonObject data = account.getAsJsonObject();
            if (data.getAsJsonObject("account").get("id").getAsInt() == accountId) {
                if (!data.has(key)) {
                    data.add(key, new JsonArray());
                }
                return data.getAsJsonArray(key);
            }
        }
        throw new AssertionError(accountId);
    }

    private void addServerRecord(int accountId, String uid, short[] rates, Event event) {
        // Rates are encoded as big-endian shorts in Base64. recordid is 4200 plus the current list
        // size, so each seeded record gets a different id. The duration is one minute per rate.
        ByteBuffer thumbnail = ByteBuffer.allocate(rates.length * 2);
        for (short rate : rates) {
            thumbnail.putShort(rate);
        }
        JsonObject record = new JsonObject();
        record.addProperty("measureuid", uid);
        record.addProperty("recordid", 4200 + list(accountId, "ecgRecords").size());
        record.addProperty("value1", Base64.getEncoder().encodeToString(thumbnail.array()));
        // The event is sent in the byte form that Event.getExtBytes produces, Base64-encoded.
        record.addProperty("value2", Base64.getEncoder().encodeToString(event.getExtBytes()));
        record.addProperty("value_duration", rates.length * 60);
        list(accountId, "ecgRecords").add(record);
    }

    private void addServerSegment(int accountId, String uid, int segmentId, String ecg) {
        JsonObject segment = new JsonObject();
        segment.addProperty("measureuid", uid);
        segment.addProperty("segmentid", segmentId);
        segment.addProperty("eventtype", 1);
        segment.addProperty("ecg", ecg);
        list(accountId, "ecgSegments").add(segment);
    }

    private static Bundle contact(int id) {
        // A contact Bundle is a UID Bundle holding the placeholder key string, plus the contact
        // id.
        Bundle bundle = uid("lastest_measureuid");
        bundle.putInt(TemporaryData.CONTACT_PERSON_ID, id);
        return bundle;
    }

    private static Bundle uid(String measureUid) {
        Bundle bundle = new Bundle();
        bundle.putString("measureUID", measureUid);
        return bundle;
    }

    private static MachineState machineState(int startTime, int recordId) {
        MachineState state = new MachineState();
        state.startTime = startTime;
        state.currentRecord = recordId;
        return state;
    }

    static Event event(int timeStamp, int type, int feel) {
        Event event = new Event();
        event.timeStamp = timeStamp;
        event.type = type;
        event.feel = (byte) feel;
        return event;
    }

    private static TaskCallback callback(List<Object[]> into) {
        return new TaskCallback() {
            @Override
            public void onComplete(int code, Object result) {
                // The code and the result are stored as a pair, in the order the callbacks fire.
                into.add(new Object[]{code, result});
            }
        };
    }

    private static void idle() {
        // idle() runs only the main-looper tasks already due; delayed tasks need idleFor to move
        // the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
