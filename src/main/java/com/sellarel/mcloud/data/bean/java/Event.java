/*
 * Models arrhythmia and feel events and their 12-byte record form. Type bits are tested by bitwise
 * AND against ALL_TYPES, whose order pairs index by index with ENGLISH_NAMES. During analysis,
 * setPreviousSec and isEventRunning keep an event open until GRACE_SECONDS pass without its type.
 * isHappen and getEndTime place an event in time through EcgTimeUtil. getExtBytes writes one
 * record, readExtArray parses a run of records, and the two write methods pack whole collections.
 */
package com.sellarel.mcloud.data.bean.java;

import android.util.SparseArray;

import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * An arrhythmia event or a felt symptom. timeStamp is a device time stamp (EcgTimeUtil), type a
 * bit mask of ALL_TYPES, feel's low nibble the user's feel code (0x10 = electrode off, 0x20 = poor
 * signal), duration in seconds. Stored as 12-byte big-endian records: int timeStamp, int type,
 * short duration, byte feel, byte 0.
 */
public class Event {

    /**
     * Index i pairs with ENGLISH_NAMES[i]. A new type needs its name at the same index, or
     * toEnglishString prints the wrong name or indexes past the names array.
     */
    public static final int[] ALL_TYPES = {0x1, 0x2, 0x20, 0x10000, 0x80000, 0x800000, 0x200000, 0x400000,
            0x40000000, 0x80000000, 0x2000000, 0x4000000, 0x10000000, 0x20000000};
    private static final String[] ENGLISH_NAMES = {"VentricularFibrillation", "Asystole", "MissedBeat",
            "SlowVentricularTachycardia", "VentricularTachycardia", "VentricularRhythm", "Trigeminy", "Bigeminy",
            "Couplet", "Run", "Bradycardia", "Tachycardia", "IrregularRhythm", "RonT"};
    public static final String[] FEEL_DISCRIPTION = {"心慌", "胸闷", "胸痛", "头晕", "气短", "标记"};
    private static final int EXT_SIZE = 12;
    /** Seconds an event stays open after its type was last seen. */
    private static final int GRACE_SECONDS = 5;

    public int timeStamp;
    public int type;
    public byte feel;
    public short duration;
    private int previousSec;

    public static List<Integer> getTypeList() {
        List<Integer> list = new ArrayList<Integer>();
        for (int type : ALL_TYPES) {
            list.add(type);
        }
        return list;
    }

    /** Life-threatening types: ventricular fibrillation, asystole, ventricular tachycardia, R-on-T. */
    public static boolean isWarning(int type) {
        return (type & (0x1 | 0x2 | 0x80000 | 0x20000000)) != 0;
    }

    public static boolean isVentricular(int type) {
        return (type & (0x10000 | 0x200000 | 0x400000 | 0x800000 | 0x40000000 | 0x80000000)) != 0;
    }

    public void setPreviousSec(int second) {
        previousSec = second;
    }

    public boolean isEventRunning(int second) {
        // Example: with previousSec at 100, the event counts as running through second 104 (4 < 5)
        // and as closed from second 105 on (5 < 5 is false).
        return second - previousSec < GRACE_SECONDS;
    }

    /** Whether [start, start + duration] overlaps this event, both closed, in device stamps and seconds. */
    public boolean isHappen(int startTs, int durationSec) {
        long start = EcgTimeUtil.convertTimeStamp(startTs);
        long mine = EcgTimeUtil.convertTimeStamp(timeStamp);
        // Both start points are compared in milliseconds. Example: an event at 10 s lasting 3 s
        // and a query at 12 s for 5 s overlap, since 12000 <= 13000 and 10000 <= 17000.
        return start <= mine + duration * 1000L && mine <= start + durationSec * 1000L;
    }

    /** End second from the record start. */
    public int getEndTime() {
        // Integer division drops the milliseconds before the duration seconds are added, so an
        // event starting at 2500 ms and lasting 3 s ends at 5.
        return (int) (EcgTimeUtil.convertTimeStamp(timeStamp) / 1000) + duration;
    }

    public String toEnglishString() {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < ALL_TYPES.length; i++) {
            if ((type & ALL_TYPES[i]) != 0) {
                // Several set bits are joined with underscores, e.g. type 0x3 gives
                // VentricularFibrillation_Asystole. A type with no known bit set falls through to
                // Feel.
                name.append(name.length() > 0 ? "_" : "").append(ENGLISH_NAMES[i]);
            }
        }
        return name.length() > 0 ? name.toString() : "Feel";
    }

    public byte[] getExtBytes() {
        // ByteBuffer writes big-endian into a zero-filled array, so the twelfth byte, never put,
        // stays 0 as the record's padding.
        return ByteBuffer.allocate(EXT_SIZE).putInt(timeStamp).putInt(type).putShort(duration).put(feel).array();
    }

    public static Event[] readExtArray(byte[] b, int off, int len) {
        if (b == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(b, off, len);
        // A trailing piece shorter than one record is not read; for example, len 30 yields two
        // events and ignores the last 6 bytes.
        Event[] events = new Event[len / EXT_SIZE];
        for (int i = 0; i < events.length; i++) {
            Event event = new Event();
            event.timeStamp = buffer.getInt();
            event.type = buffer.getInt();
            event.duration = buffer.getShort();
            event.feel = buffer.get();
            // Skips the padding byte so the next record's fields start at the right position.
            buffer.get();
            events[i] = event;
        }
        return events;
    }

    /** Every event of every list, each object once (an event may sit in a type list and a feel list). */
    public static byte[] writeSparseArrayList(SparseArray<ArrayList<Event>> lists, int count) {
        // Duplicates are decided by object identity, not equals, so one object sitting in two
        // lists is written once. count must cover the distinct events, or put runs past the
        // buffer.
        IdentityHashMap<Event, Boolean> written = new IdentityHashMap<Event, Boolean>(count);
        ByteBuffer buffer = ByteBuffer.allocate(count * EXT_SIZE);
        for (int i = 0; i < lists.size(); i++) {
            for (Event event : lists.valueAt(i)) {
                if (written.put(event, Boolean.TRUE) == null) {
                    buffer.put(event.getExtBytes());
                }
            }
        }
        // Cuts off the unused tail left by skipped duplicates, so the result holds exactly the
        // written records.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public static byte[] writeSparseArray(SparseArray<Event> events) {
        ByteBuffer buffer = ByteBuffer.allocate(events.size() * EXT_SIZE);
        for (int i = 0; i < events.size(); i++) {
            buffer.put(events.valueAt(i).getExtBytes());
        }
        // No deduplication here: every value takes a full record, so the array is always size() *
        // 12 bytes.
        return buffer.array();
    }
}
