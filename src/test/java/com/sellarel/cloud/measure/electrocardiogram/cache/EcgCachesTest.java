package com.sellarel.cloud.measure.electrocardiogram.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.base.account.SignInStandIn;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.EcgSlice;
import com.sellarel.mcloud.data.bean.java.MachineState;
import com.sellarel.mcloud.data.bean.java.VRG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class EcgCachesTest {

    /**
     * A singleton shared by every test in the run, emptied again in setUp.
     */
    private final RecordDataCache cache = RecordDataCache.getInstance();
    private final int start = 1796000000;
    /**
     * The measure UID is the 14-digit local time of start followed by the device id, the same form
     * startRecord builds.
     */
    private final String uid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(start * 1000L)) + "A1B2C3";

    @Before
    public void setUp() {
        cache.setAccount(SignInStandIn.signIn());
        RecordDataCache.setDeviceId("A1B2C3");
        cache.reset();
        // The UID map is cleared as well, so that startRecord in each test finds no record left
        // from an earlier one.
        cache.recordsByUID.clear();
    }

    @Test
    public void aRecordIsStartedOnceAndItsMinuteRatesAreFlushed() {
        Record record = cache.startRecord(state());
        assertEquals(uid, record.getMeasureUID());
        // The action flag matches the signed-in account's id, 1001.
        assertEquals(1001, record.getActionFlag());
        // A second start with the same machine state yields null instead of a new record.
        assertNull(cache.startRecord(state()));

        List<Boolean> flushed = new ArrayList<>();
        // Rates 60 to 64 arrive at seconds 0, 30, 60, 90 and 120. A flush happens on the first
        // rate of each new minute: seconds 0, 60 and 120 give true, seconds 30 and 90 give false.
        for (int second = 0; second <= 120; second += 30) {
            flushed.add(cache.addVrgData(vrg(second, 60 + second / 30)));
        }
        assertEquals("[true, false, true, false, true]", flushed.toString());
        // Each minute keeps the first rate of it, minute 0 included.
        assertArrayEquals(new byte[]{0, 60, 0, 62, 0, 64}, new RecordCache().read(uid).getHeartRateThumbnail());
        assertEquals(120, cache.getSlice(30000, 1).ecgChanel[0]);
        // The current heart rate is the last rate added, 64.
        assertEquals(64, cache.getHeartRate());
    }

    @Test
    public void aSegmentIsCutFromItsThirtySecondsOfSlicesAndReadBack() {
        cache.startRecord(state());
        // An event at 60 s, then 188 slices from 60000 to 89920 ms, cover the 60 to 90 s span of
        // segment 2.
        cache.addEvent(EcgTimeUtil.convertTimeStamp(60000L), 1, 0);
        for (int k = 0; k < 188; k++) {
            cache.addSlice(slice(60000 + k * 160, k + 1));
        }
        EcgSegment segment = cache.createSegment((short) 2, new byte[]{9});
        // 30 s at 750 samples a second is 22500 two-byte samples, or 45000 bytes.
        assertEquals(45000, segment.getEcgBytes().length);
        assertEquals(1, segment.getStateFlag().intValue());
        assertEquals(1, cache.getEventCount());
        // Segment 3 (90 to 120 s) has no slices, so it is not created.
        assertNull(cache.createSegment((short) 3, null));

        cache.openRecord(uid);
        // 75 s falls inside the 60 to 90 s span cut above, so its slices load back; 200 s has no
        // stored segment.
        assertTrue(cache.loadSegmentSlices(75000));
        assertEquals(1, cache.getSlice(15000, 3).ecgChanel[0]);
        assertEquals(2, cache.getSlice(15120, 3).ecgChanel[0]);
        assertFalse(cache.loadSegmentSlices(200000));
    }

    @Test
    public void aLongerRecorderRecordIsMergedEvenWhenNotStored() {
        Record cached = new Record();
        cached.setMeasureUID(uid);
        cache.cacheRecord(cached);
        Record fromDevice = new Record();
        // The recorder's record carries only the 14-digit time part of the UID. The merge matches
        // on it and copies duration and device record id into the cached record, which was never
        // persisted.
        fromDevice.setMeasureUID(uid.substring(0, 14));
        fromDevice.setRecordUId((short) 7);
        fromDevice.setRecordDuration(300);
        cache.mergeRecords(new Record[]{fromDevice});
        assertEquals(300, cached.getDuration());
        assertEquals(7, cached.deviceRecordId);
    }

    @Test
    public void theSegmentStoreKeepsAndGivesBackSegments() {
        EcgSegmentCache store = new EcgSegmentCache();
        // Two of the three rows share segment id 1. findSegment returns the bytes of the
        // later-saved one, while loadSegments lists all three rows without their ECG bytes.
        store.saveSegment(segment("20261201080000000AAAAA", 1, 1, 1));
        store.saveSegment(segment("20261201090000000BBBBB", 1, 1, 2));
        store.saveSegment(segment("20261201100000000CCCCC", 2, 2, 3));
        assertArrayEquals(new byte[]{2}, store.findSegment(uid, 1).getEcgBytes());
        assertEquals(3, store.loadSegments(uid).size());
        assertNull(store.loadSegments(uid).get(0).getEcgBytes());
        assertEquals(2, store.loadRecentSegments().size());

        // A segment put in the cache's map under id 2 reaches the store only through
        // persistSegments.
        cache.segments.put(2, segment("20261201110000000DDDDD", 2, 2, 4));
        cache.persistSegments();
        assertArrayEquals(new byte[]{4}, store.findSegment(uid, 2).getEcgBytes());
        assertEquals(2, store.clearEcgBytes(uid));
        // After clearEcgBytes the row is still found, but its bytes are gone.
        assertNull(store.findSegment(uid, 2).getEcgBytes());
    }

    @Test
    public void theWaveCacheKeepsRecentSlicesAndSoftlyTheOlderOnes() {
        WaveCache wave = new WaveCache();
        // 700 slices 4 ms apart; both the earliest and the latest are still found by their
        // millisecond key, and clear() empties the cache.
        for (int i = 0; i < 700; i++) {
            wave.put(EcgTimeUtil.convertTimeStamp(i * 4L), slice(i * 4, i));
        }
        assertEquals(0, wave.get(0).ecgChanel[0]);
        assertEquals(699, wave.get(699).ecgChanel[0]);
        wave.clear();
        assertNull(wave.get(699));
    }

    private MachineState state() {
        MachineState state = new MachineState();
        state.startTime = start;
        state.currentRecord = 3;
        return state;
    }

    private static VRG vrg(int second, int rate) {
        // Ten big-endian bytes: a 4-byte timestamp, 4 zero bytes, then the rate as a 2-byte short.
        ByteBuffer bytes = ByteBuffer.allocate(10).putInt(EcgTimeUtil.convertTimeStamp(second * 1000L)).putInt(0)
                .putShort((short) rate);
        VRG vrg = new VRG(bytes.array(), 0, 10);
        vrg.slice = slice(second * 1000, second);
        return vrg;
    }

    private static EcgSlice slice(long ms, int value) {
        EcgSlice slice = new EcgSlice();
        slice.timeStamp = EcgTimeUtil.convertTimeStamp(ms);
        // All 120 samples hold the same value, so reading any one sample tells which slice came
        // back.
        slice.ecgChanel = new short[120];
        java.util.Arrays.fill(slice.ecgChanel, (short) value);
        return slice;
    }

    private EcgSegment segment(String measureUid, int id, int stateFlag, int ecg) {
        EcgSegment segment = new EcgSegment();
        segment.setMeasureUID(measureUid);
        // Each helper segment takes its own row UID from the caller, while all of them belong to
        // the test's ECG record uid.
        segment.setEcgMeasureUID(uid);
        segment.setSegmentId(id);
        segment.setStateFlag(stateFlag);
        segment.setEcgSegments(new byte[]{(byte) ecg});
        segment.setBelongAccount(SignInStandIn.signIn());
        return segment;
    }
}
