/*
 * Tests the record cache over whole recordings: live seconds stored in ecg.bin, shown and then
 * read back after close and reopen; asystole export with its leading seconds; device record lists,
 * heart rates, events and segments kept in step with the record table; end-of-file reads; and the
 * merging of overlapping events. Each test starts through EcgRun.startLive and closes the shared
 * cache at its end.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.flat;
import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.recordDir;
import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.sinus;
import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.startLive;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.measure.electrocardiogram1Channel.adapter.WaveAdapter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.background.util.IOUtils;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.VRG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class RecordDataCacheTest {

    private final RecordDataCache cache = RecordDataCache.getInstance();

    @Test
    public void liveSecondsAreStoredShownAndRestoredOnReopen() throws Exception {
        Record record = startLive(1700000000, 0);
        String uid = record.getMeasureUID();
        assertEquals(20, uid.length());
        // A feel mark at 20 s; after 126 live seconds it is found under type 0xff06 with duration
        // 15.
        cache.markFeel(20000);
        VRG vrg = null;
        for (int s = 0; s <= 125; s++) {
            // Each live second returns a VRG to show, and the last one is second 125 at the 75 bpm
            // of the made-up signal.
            vrg = cache.processWave(sinus(s, 75), false);
            assertNotNull(vrg);
        }
        assertEquals(75, vrg.heartRate);
        // convertTimeStamp takes a millisecond offset from the record start.
        assertEquals(EcgTimeUtil.convertTimeStamp(125000L), vrg.timeStamp);
        // A replayed older second is stored but not shown.
        assertNull(cache.processWave(sinus(12, 75), true));

        assertArrayEquals(sinus(30, 75).ecgData, cache.getEcgWave(30).ecgData);
        assertEquals(75, cache.getHeartRate(EcgTimeUtil.convertTimeStamp(40000L)).heartRate);
        assertEquals(75, cache.heartRates.get(EcgTimeUtil.convertTimeStamp(60000L)).heartRate);
        Event feel = cache.eventsByType.get(0xff06).get(0);
        assertEquals(EcgTimeUtil.convertTimeStamp(20000L), feel.timeStamp);
        assertEquals(15, feel.duration);
        // One second is 250 shorts, so 500 bytes; ecg.bin is indexed by second, and second 30
        // starts at byte 15000.
        byte[] second30 = new byte[500];
        try (RandomAccessFile file = new RandomAccessFile(new File(recordDir(1700000000000L), "ecg.bin"), "r")) {
            file.seek(30 * 500);
            file.readFully(second30);
        }
        // ecg.bin holds samples little-endian.
        assertArrayEquals(IOUtils.shortArrayToLeByteArray(sinus(30, 75).ecgData, 0, 250), second30);

        // Saved before closing, so that openRecord can find the record and its events again.
        cache.saveRecord(uid);
        cache.closeRecord();
        assertNull(cache.getCurrentRecord());
        assertNull(cache.getEcgWave(30));
        assertNull(cache.getHeartRate(EcgTimeUtil.convertTimeStamp(40000L)));
        assertEquals(0, cache.heartRates.size());
        assertEquals(0, cache.eventsByType.size());

        assertEquals(uid, cache.openRecord(uid).getMeasureUID());
        // A wave strip of the reopened record reads its seconds back from the file.
        WaveAdapter strip = new WaveAdapter(CloudApplication.getInstance(), 30, 35);
        strip.onBindViewHolder(strip.onCreateViewHolder(new FrameLayout(CloudApplication.getInstance()), 0), 0);
        assertArrayEquals(sinus(30, 75).ecgData, cache.getEcgWave(30).ecgData);
        assertEquals(75, cache.getHeartRate(EcgTimeUtil.convertTimeStamp(34000L)).heartRate);
        assertEquals(75, cache.heartRates.get(EcgTimeUtil.convertTimeStamp(60000L)).heartRate);
        assertEquals(1, cache.eventsByType.get(0xff06).size());
        cache.closeRecord();
    }

    @Test
    public void anAsystoleIsExportedWithTheFiveSecondsBeforeIt() throws Exception {
        startLive(1700100000, 0);
        for (int s = 0; s < 40; s++) {
            // Seconds 17 to 24 are flat, eight seconds with no signal, inside a 75 bpm rhythm.
            cache.processWave(s > 16 && s < 25 ? flat(s) : sinus(s, 75), false);
        }
        Event asystole = cache.eventsByType.get(0x2).get(0);
        assertEquals(EcgTimeUtil.convertTimeStamp(16000L), asystole.timeStamp);
        assertEquals(13, asystole.duration);

        long start = 1700100000000L;
        // The export folder sits in the record's folder and is named by the day path of the event
        // time followed by _Asystole.
        File wave = new File(recordDir(start), EcgTimeUtil.getDayPath(start + 16000) + "_Asystole/wave.bin");
        byte[] bytes = Files.readAllBytes(wave.toPath());
        // 13 event seconds plus the 5 before them: seconds 11 to 28, 18 × 500 = 9000 bytes.
        assertEquals((13 + 5) * 500, bytes.length);
        for (int s = 11; s < 29; s++) {
            short[] expected = s > 16 && s < 25 ? flat(s).ecgData : sinus(s, 75).ecgData;
            // Unlike ecg.bin, the export is checked against shortArrayToByteArray rather than the
            // little-endian variant; second s takes bytes (s − 11) × 500 up to (s − 10) × 500.
            assertArrayEquals(IOUtils.shortArrayToByteArray(expected, 0, 250), Arrays.copyOfRange(bytes, (s - 11) * 500, (s - 10) * 500));
        }
        cache.closeRecord();
    }

    @Test
    public void deviceRecordsRatesEventsAndSegmentsKeepTheTableInStep() {
        Record live = startLive(1700200000, 0);
        String uid = live.getMeasureUID();
        // Reads the stored rows of the record table, to check what saveRecord and syncRecords
        // wrote.
        RecordCache table = new RecordCache();

        // The device's record list: the same recording, now 600 s long, under its own number.
        Record device = new Record();
        // Built from the live record's measure time in milliseconds with the device part 000000
        // rather than the A1B2C3 set by startLive; syncRecords still ties it to the live record,
        // which takes device number 7 and 600 s.
        device.setMeasureUID(RecordDataCache.formatMeasureUid(live.getMeasureTime() * 1000, "000000"));
        device.setRecordUId((short) 7);
        device.setRecordDuration(600);
        cache.syncRecords(new Record[]{device});
        assertEquals(7, cache.getRecordByUid(uid).deviceRecordId);
        assertEquals(600, table.read(uid).getDuration());

        HeartRate rate = new HeartRate();
        // The rate at 120 s is read back from slot 2 of the stored heart rates.
        rate.timeStamp = EcgTimeUtil.convertTimeStamp(120000L);
        rate.heartRate = 88;
        cache.putHeartRates(new HeartRate[]{rate});
        Event event = new Event();
        event.timeStamp = EcgTimeUtil.convertTimeStamp(125000L);
        event.type = 0x4000000;
        event.feel = 1;
        event.duration = 30;
        // A device event with feel set counts once in the event total and once in the feel total.
        cache.addDeviceEvents(new Event[]{event}, true);
        cache.saveRecord(uid);
        Record stored = table.read(uid);
        assertEquals(88, stored.getHeartRates()[2].heartRate);
        assertEquals(1, stored.getExtEvents().length);
        assertEquals(1, stored.getEventTimes());
        assertEquals(1, stored.getFeelTimes());
        // Index 1 of the year's stat list is November; the record counts towards all_count but
        // exception_count stays 0.
        HashMap<String, String> november = table.readStatListByYear(2023).get(1);
        assertEquals("11", november.get("month"));
        assertFalse("0".equals(november.get("all_count")));
        assertEquals("0", november.get("exception_count"));

        EcgSegment segment = new EcgSegment();
        segment.setMeasureUID(uid);
        segment.setSegmentId(125);
        // Saved straight through the DAO, so only loadRecordDetail can bring it into segmentsById.
        new EcgSegmentDao().saveSegment(segment);

        cache.closeRecord();
        // After closing, the stored row is cached again and loadRecordDetail (0 on success here)
        // rebuilds rates, events and segments; the event with feel set is also listed under
        // 0xff01.
        cache.cacheRecord(stored);
        assertEquals(0, cache.loadRecordDetail(cache.getRecordByUid(uid)));
        assertEquals(88, cache.heartRates.get(rate.timeStamp).heartRate);
        assertEquals(0x4000000, cache.eventsByType.get(0x4000000).get(0).type);
        assertEquals(1, cache.eventsByType.get(0xff01).size());
        assertNotNull(cache.segmentsById.get(125));
        cache.closeRecord();
    }

    @Test
    public void readingFromTheFileEndOrPastItGivesNoBytes() throws Exception {
        FileCache file = new FileCache();
        file.open(File.createTempFile("evt", ".bin").getPath(), 100);
        file.append(new byte[]{1, 2, 3});
        // Reading at exactly the file length gives an empty array, and reading past it gives null.
        assertEquals(0, file.readFrom(3).length);
        assertNull(file.readFrom(10));
        file.close();
    }

    private static Event event(int second, int duration) {
        Event event = new Event();
        event.timeStamp = EcgTimeUtil.convertTimeStamp(second * 1000L);
        event.type = 0x4000000;
        event.duration = (short) duration;
        return event;
    }

    @Test
    public void overlappingEventsOfOneTypeBecomeOne() {
        startLive(1700900000, 0);
        Event later = event(40, 5);
        // 10 to 25 s is new and returns true; 20 to 30 s overlaps it and returns false, widening
        // the first to 10 to 30 s (duration 20); 40 s stands alone.
        assertTrue(cache.addEvent(event(10, 15)));
        assertFalse(cache.addEvent(event(20, 10)));
        assertTrue(cache.addEvent(later));
        assertEquals(2, cache.eventsByType.get(0x4000000).size());
        Event merged = cache.eventsByType.get(0x4000000).get(0);
        assertEquals(EcgTimeUtil.convertTimeStamp(10000L), merged.timeStamp);
        assertEquals(20, merged.duration);
        // getLastEvent is the very object last added, not a copy.
        assertSame(later, cache.getLastEvent());
        cache.closeRecord();
    }
}
