/*
 * Tests how EcgHistoryMap finds seconds lost in live receiving and asks for them again, either
 * through the record cache or fed directly with onWaveSave for live seconds and onHistorySave for
 * replayed ones. request() turns findHoleMinute and getHoleRange into the pair (first second,
 * count) that the monitor would ask the device to replay.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.sinus;
import static com.sellarel.cloud.measure.electrocardiogram1Channel.EcgRun.startLive;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellarel.CloudApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class EcgHistoryMapTest {

    private final RecordDataCache cache = RecordDataCache.getInstance();
    private final EcgHistoryMap map = EcgHistoryMap.getInstance();
    /**
     * Collects the minutes that open's callback reports; in the late-replay test it ends as [0],
     * once minute 0's last gap is filled.
     */
    private final List<Integer> saved = new ArrayList<>();

    /** As the monitor asks after each live second: the seconds (from, count) to replay, or null. */
    private int[] request() {
        int minute = map.findHoleMinute();
        if (minute < 0) {
            return null;
        }
        int range = map.getHoleRange(minute);
        // getHoleRange packs the first missing second of the minute above bit 8 and the last in
        // the low 8 bits; minute 1 with range (10 << 8) | 19 gives from 70, count 10.
        return new int[]{minute * 60 + (range >> 8), (range & 0xff) - (range >> 8) + 1};
    }

    @Test
    public void missingSecondsAreAskedForUntilTheyArrive() {
        startLive(1700300000, 0);
        List<String> requests = new ArrayList<>();
        for (int s = 0; s <= 150; s++) {
            // Seconds 70 to 74 never arrive live, which makes a gap in minute 1.
            if (s >= 70 && s < 75) {
                continue;
            }
            cache.processWave(sinus(s, 75), false);
            int[] request = request();
            if (request != null) {
                requests.add(request[0] + "+" + request[1]);
                for (int r = request[0]; r < request[0] + request[1]; r++) {
                    // Requested seconds come back as replayed (true), not live, so they fill the
                    // hole and are not treated as new live seconds.
                    cache.processWave(sinus(r, 75), true);
                }
            }
        }
        // Exactly one request, for ten seconds from 70, is made over all 151 live seconds; once
        // the replay has filled the gap, no further hole is found.
        assertEquals("[70+10]", requests.toString());
        assertEquals(2, cache.getPendingSegmentCount());
        // Closed here because the cache is shared with the other tests.
        cache.closeRecord();
    }

    @Test
    public void aGapLeftUntilItsMinuteEndsIsAskedForFromItsFirstMissingSecond() {
        map.open(1700400000000L, saved::add);
        for (int s = 0; s <= 121; s++) {
            if (s < 70 || s >= 75) {
                map.onWaveSave(s);
            }
        }
        // After live second 121 minute 1 has ended with 70 to 74 still empty, and the request
        // starts at 70, its first missing second.
        assertEquals(70, request()[0]);
        map.saveAndClose();
    }

    @Test
    public void aLateReplayedSecondIsNotCreditedToAnotherMinute() {
        map.open(1700500000000L, saved::add);
        for (int s = 0; s <= 125; s++) {
            if (s != 52 && s != 57) {
                map.onWaveSave(s);
            }
        }
        // Seconds 52 and 57 are missing, so one request covers 52 through 57: six seconds.
        assertArrayEquals(new int[]{52, 6}, request());
        for (int s = 52; s < 57; s++) {
            map.onHistorySave(s);
        }
        // Second 57 never comes; the request lapses while live seconds go on.
        for (int s = 126; s <= 200; s++) {
            map.onWaveSave(s);
        }
        // Second 117 belongs to minute 1; replayed while minute 0 still lacks 57, it must not
        // close minute 0's hole, so the next request still names only 57.
        map.onHistorySave(117);
        assertArrayEquals(new int[]{57, 1}, request());
        map.onHistorySave(57);
        // Filling 57 completes minute 0, which is reported once through the callback, and no hole
        // is left.
        assertEquals("[0]", saved.toString());
        assertNull(request());
        map.saveAndClose();
    }

    @Test
    public void aMinuteEndedInLostModeKeepsItsOwnGapsOnly() {
        map.open(1700600000000L, saved::add);
        for (int s = 0; s <= 125; s++) {
            if (s != 72) {
                map.onWaveSave(s);
            }
        }
        // With only second 72 missing, the request covers just that second.
        assertArrayEquals(new int[]{72, 1}, request());
        map.saveAndClose();
    }
}
