/*
 * Builds a single-channel ECG summary from the shared RecordDataCache. loadHeartRates reduces the
 * cached heart-rate samples to maximum, minimum and average values and to a per-minute series.
 * buildEventsAndTimes merges overlapping events of the same type, orders them by time and groups
 * them into lists of TypeAndTime entries. The text methods read those fields and lists to assemble
 * the Chinese report sentences that getReportText joins. All state lives on the one instance
 * returned by getInstance, so both load methods must run before the text methods, and clear()
 * drops the cache reference that getTimeRangeText reads.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.controller;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseIntArray;

import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.PriorityQueue;
import java.util.Queue;

@SuppressLint("SimpleDateFormat")
public class EcgReporter {
    private static final String logTag = null;
    /**
     * Created lazily by getInstance and reused, so every caller sees the same rates and event
     * lists until clear() or a reload.
     */
    private static EcgReporter instance;

    /**
     * Index 0 holds every kept event. If any event carries a feel value, the feel list sits at
     * index 1. After that come the non-empty per-type lists. Empty per-type lists are removed at
     * the end of buildEventsAndTimes.
     */
    public ArrayList<ArrayList<TypeAndTime>> eventsAndTimes = new ArrayList<ArrayList<TypeAndTime>>();
    /**
     * Holds one entry per minute of a 24-hour day (1440 entries). -5 marks a minute with no usable
     * sample, and 0 marks an invalid-rate marker.
     */
    public ArrayList<Short> rateSeries = new ArrayList<Short>();
    /**
     * These three fields are set only by loadHeartRates and stay at the default 0 until it runs.
     */
    public short maxRate;
    public short minRate;
    public short avgRate;

    /**
     * Set by either load method and nulled by clear(); getTimeRangeText dereferences it, so a load
     * must happen first.
     */
    private RecordDataCache dataCache;
    /**
     * Rebuilt in buildEventsAndTimes with every type from Event.getTypeList mapped to 0.
     */
    public SparseIntArray typeIndexMap;

    /**
     * The order matters: getDescription picks entries by fixed index, from 0 for the first text to
     * 12 for the last.
     */
    public static String[] descriptions = new String[]{
            "停搏：3秒内未检测出QRS波。导联脱落，可导致错误检测。停搏是一种严重的心律失常，需引起重视。",
            "室速：相邻的室性早搏数超过5个，且心率100~250次每分钟。电极片被拉扯，可导致错误检测。室速是一种严重的心律失常，需引起重视。",
            "室性节律：相邻的室性早搏数超过5个，且心率60-100次每分钟。电极片被拉扯，可导致错误检测。",
            "室性过缓：相邻的室性早搏数超过5个，且心率低于60次每分钟。电极片被拉扯，可导致错误检测。",
            "室性多连发：相邻的室性早搏数3-5个。电极片被拉扯，可导致错误检测。",
            "室性二连发：当窦性搏动后连续出现两个室性早搏。电极片被拉扯，可导致错误检测。",
            "室性二联律：每个基本心搏后出现一个室性早搏，且连续出现三组以上。电极片被拉扯，可导致错误检测。",
            "室性三联律：每两个基本心搏后出现一个室性早搏，且连续出现三组以上。电极片被拉扯，可导致错误检测。",
            "R-on-T：当室性早搏出现在前一心电周期的T波之上。电极片被拉扯，可导致错误检测。R-on-T是一种严重的心律失常，需引起重视。",
            "不规则节律：持续的不规则心率。不规则节律较常见,运动或苏醒时可出现。",
            "心动过速：每分钟心率超过参考值(成人120次/分钟，小儿160次/分钟）。心动过速较常见，剧烈运动或情绪激动时可出现。若非上述情况出现心动过速，是一种严重的心律失常，需引起重视。",
            "心动过缓：每分钟心率底于参考值(成人50次/分钟，小儿75次/分钟）。心动过缓较常见，睡眠或极度安静时可出现。若非上述情况出现心动过缓，是一种严重的心律失常，需引起重视。",
            "漏搏：心脏漏跳一次。心脏早搏，可导致错误检测。",
    };

    private EcgReporter() {
    }

    // 获取单例
    public static EcgReporter getInstance() {
        // Lazy creation on first access; later calls return the same object.
        if (instance == null) {
            instance = new EcgReporter();
        }
        return instance;
    }

    /**
     * The null checks let clear() run before anything has been built, because typeIndexMap is null
     * until buildEventsAndTimes.
     */
    public void clear() {
        if (eventsAndTimes != null) {
            eventsAndTimes.clear();
        }
        if (rateSeries != null) {
            rateSeries.clear();
        }
        if (typeIndexMap != null) {
            typeIndexMap.clear();
        }
        dataCache = null;
    }

    public void loadHeartRates() {

        // Starting values chosen so the first counted sample replaces both bounds. minRate starts
        // at Short.MAX_VALUE so any real value is lower.
        maxRate = 0;
        minRate = Short.MAX_VALUE;
        avgRate = 0;

        ArrayList<Long> rates = new ArrayList<Long>();
        ArrayList<Integer> rateTimes = new ArrayList<Integer>();
        this.rateSeries.clear();


        this.dataCache = RecordDataCache.getInstance();
        int hrCnt = this.dataCache.heartRates.size();
        Log.v("EcgReporter", "data loader heart rate size = " + hrCnt);
        // Copies rate values and their converted timestamps in the SparseArray's key order.
        for (int i = 0; i < hrCnt; i++) {

            HeartRate rate = this.dataCache.heartRates.valueAt(i);
            rates.add((long) rate.heartRate);
            rateTimes.add((int) EcgTimeUtil.convertTimeStamp(rate.timeStamp));

        }

        int counted = 0;
        long rateTotal = 0;

        // A value of -2 or 0 is skipped entirely and counts toward neither the total nor the
        // bounds.
        for (long aHr : rates) {
            if (aHr != -2 && aHr != 0) {
                // These markers are still counted, but as 0. For samples 70, 80 and -1 the total
                // is 150 over 3, so avgRate is 50, minRate is 0 and maxRate is 80.
                if (aHr == -1 || aHr == 511 || aHr == 65535) {
                    aHr = 0;
                }
                rateTotal += aHr;
                if (aHr > maxRate) {
                    maxRate = (short) aHr;
                }
                if (aHr < minRate) {
                    minRate = (short) aHr;
                }
                counted++;
            }
        }
        // Reached when no sample was counted, so the minimum is reported as 0 instead of
        // Short.MAX_VALUE.
        if (minRate == Short.MAX_VALUE) {
            minRate = 0;
        }
        // Integer division truncates the average; a total of 151 over 2 samples gives 75.
        avgRate = counted > 0 ? (short) (rateTotal / counted) : 0;

        // Each minute probes the heart-rate map at the exact minute, then 1 s earlier, 1 s later,
        // 2 s earlier and 2 s later. For minute 3 the probes are 180000, 179000, 181000, 178000
        // and 182000 ms.
        for (int minute = 0; minute < 24 * 60; minute++) {
            int times[] = new int[]{minute * 60 * 1000, minute * 60 * 1000 - 1000,
                    minute * 60 * 1000 + 1000, minute * 60 * 1000 - 2000,
                    minute * 60 * 1000 + 2000};
            boolean set = false;
            for (int time : times) {
                long offset = EcgTimeUtil.convertTimeStamp((long) time);
                HeartRate item = this.dataCache.heartRates.get((int) offset);
                if (item == null) {
                    continue;
                }
                // The first non-null sample ends the probing whatever its value. A value of 510,
                // -2, 65534 or 0 leaves set false, so the minute becomes -5.
                if (!(item.heartRate == 510 || item.heartRate == -2 || item.heartRate == 65534)) {
                    if (item.heartRate == 0) {
                        set = false;
                    } else {
                        // These markers are stored as 0 so the series keeps one entry for the
                        // minute.
                        if (item.heartRate == 511 || item.heartRate == -1 || item.heartRate == 65535) {
                            rateSeries.add((short) 0);
                            set = true;
                            break;
                        }

                        rateSeries.add(item.heartRate);
                        set = true;
                        break;
                    }
                }
                // only the first sample found around this minute is considered
                break;
            }
            // Guarantees exactly one entry per minute, so rateSeries always ends with 1440 values.
            if (!set) {
                rateSeries.add((short) -5);
            }
        }
    }

    public Short[] getRateArray() {
        Short[] array = new Short[]{};
        // toArray with an empty typed array returns a new Short array sized to the list.
        return rateSeries.toArray(array);
    }

    private boolean isExcluded(Event e) {
        return false;
    }

    /**
     * Looks for an already kept event of the same type whose millisecond range overlaps e's. If
     * one is found, both are handed to RecordDataCache.mergeEvents and the kept event is returned
     * so the caller drops e. It returns null when nothing overlaps.
     */
    private Event findOverlap(ArrayList<Event> events, Event e) {
        for (Event event : events) {
            if (event.type == e.type) {
                long start = EcgTimeUtil.convertTimeStamp(e.timeStamp);
                // Duration is in seconds, so it is scaled to milliseconds to match the converted
                // start time.
                long end = start + e.duration * 1000L;
                long keptStart = EcgTimeUtil.convertTimeStamp(event.timeStamp);
                long keptEnd = keptStart + event.duration * 1000L;
                if (RecordDataCache.overlaps(start, end, keptStart, keptEnd)) {
                    RecordDataCache.mergeEvents(e, event);
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * Walks the cached per-type event lists first and then the pending events. Each event is
     * either folded into an overlapping kept event of its type or appended, so events seen earlier
     * win the merge.
     */
    private ArrayList<Event> collectEvents() {
        ArrayList<Event> events = new ArrayList<Event>();
        for (int i = 0; i < this.dataCache.eventsByType.size(); i++) {
            for (Event e : this.dataCache.eventsByType.valueAt(i)) {
                if (isExcluded(e)) {
                    continue;
                }
                if (findOverlap(events, e) != null) {
                    continue;
                }
                events.add(e);
            }
        }
        // Pending events go through the same overlap check against everything already kept, so a
        // pending event overlapping a cached one is merged, not duplicated.
        for (Event e : this.dataCache.getPendingEvents()) {
            if (isExcluded(e)) {
                continue;
            }
            if (findOverlap(events, e) != null) {
                continue;
            }
            events.add(e);
        }
        return events;
    }

    // 建立时间与事件列表
    public void buildEventsAndTimes() {
        // Empties the inner lists before dropping them, so any reference held elsewhere to an old
        // list also sees it emptied.
        for (int i = 0; i < eventsAndTimes.size(); i++) {
            eventsAndTimes.get(i).clear();
        }
        eventsAndTimes.clear();

        // initTypeLists must run before the list filling below, because it creates list 0 and one
        // empty list per type.
        this.typeIndexMap = new SparseIntArray();
        initTypeLists(typeIndexMap);

        this.dataCache = RecordDataCache.getInstance();
        ArrayList<Event> sortedEvents = new ArrayList<Event>();
        // EventTimeComparator returns later-minus-earlier, so both queues hand out the latest
        // event first.
        Queue<Event> eventQueue = new PriorityQueue<Event>(100, new EventTimeComparator());
        Queue<Event> feelQueue = new PriorityQueue<Event>(100, new EventTimeComparator());

        ArrayList<Event> events = collectEvents();
        for (Event e : events) {
            eventQueue.add(e);
        }
        // The feel queue reads the raw caches, not the merged result, so events absorbed in
        // collectEvents can still appear here. Only events whose low four feel bits are non-zero
        // are taken.
        for (int i = 0; i < this.dataCache.eventsByType.size(); i++) {
            for (Event e : this.dataCache.eventsByType.valueAt(i)) {
                if ((e.feel & 0xf) != 0) {
                    feelQueue.add(e);
                }
            }
        }
        for (Event e : this.dataCache.getPendingEvents()) {
            if ((e.feel & 0xf) != 0) {
                feelQueue.add(e);
            }
        }
        // Event times are converted to offsets and added to this start time to get absolute
        // timestamps.
        long recordTime = RecordDataCache.recordStartTime;
        ArrayList<TypeAndTime> list = eventsAndTimes.get(0);

        int i = 0;
        int cnt = eventQueue.size();
        // Drains the queue in comparator order into list 0 and into sortedEvents, which the
        // per-type pass below reuses.
        while (i < cnt) {
            Event e = eventQueue.remove();
            if (isExcluded(e)) {
                i++;
                continue;
            }
            sortedEvents.add(e);
            int time = (int) EcgTimeUtil.convertTimeStamp(e.timeStamp);
            TypeAndTime item = new TypeAndTime();
            item.setTimeStamp(recordTime + time);
            item.type = e.type;
            // Only list 0 copies the full feel value. The per-type lists leave feel at 0, which
            // the text methods use to tell them apart from the feel list.
            item.feel = e.feel;
            item.setFeelFlags(e.feel);
            item.duration = e.duration;
            list.add(item);
            i++;
        }
        i = 0;
        // Fills list i+1 for the i-th entry of Event.ALL_TYPES by scanning the sorted events, so
        // each per-type list keeps the latest-first order.
        for (int type : Event.ALL_TYPES) {
            // Assumes Event.ALL_TYPES has no more entries than Event.getTypeList, since
            // initTypeLists created only that many lists after index 0.
            list = eventsAndTimes.get(i + 1);
            // cnt still holds the number of events drained above, which is the size of
            // sortedEvents.
            for (int j = 0; j < cnt; j++) {
                Event event = sortedEvents.get(j);
                if (event.type != type) {
                    continue;
                }
                int time = (int) EcgTimeUtil.convertTimeStamp(event.timeStamp);
                TypeAndTime item = new TypeAndTime();
                item.setTimeStamp(recordTime + time);
                item.type = event.type;
                item.setFeelFlags(event.feel);
                item.duration = event.duration;
                list.add(item);
            }
            i++;
        }
        sortedEvents.clear();

        // The feel list is built only when some event has a feel value and is then placed at index
        // 1, ahead of the per-type lists.
        ArrayList<TypeAndTime> feelList = new ArrayList<TypeAndTime>();
        cnt = feelQueue.size();
        if (cnt > 0) {
            for (i = 0; i < cnt; i++) {
                Event e = feelQueue.remove();
                int time = (int) EcgTimeUtil.convertTimeStamp(e.timeStamp);
                TypeAndTime item = new TypeAndTime();
                item.setTimeStamp(recordTime + time);
                item.type = e.type;
                // Masked to the low four bits, so every entry here has a non-zero feel, and the
                // text methods skip this list for that reason.
                item.feel = e.feel & 0xf;
                item.duration = e.duration;
                feelList.add(item);
            }
            eventsAndTimes.add(1, feelList);
        }
        // Walks backwards so each removal does not shift lists not yet visited. It stops above 0,
        // so list 0 stays even when empty.
        for (i = eventsAndTimes.size() - 1; i > 0; i--) {
            if (eventsAndTimes.get(i).size() == 0) {
                eventsAndTimes.remove(i);
            } else {
                Log.v(logTag, "zeg eventsAndTimeList item size =[" + eventsAndTimes.get(i).size() + "]");
            }
        }
        Log.v(logTag, "zeg eventsAndTimeList size =[" + eventsAndTimes.size() + "]");
    }

    /**
     * Adds list 0 for all events, then one empty list per type, and puts each type into the map
     * with value 0.
     */
    private void initTypeLists(SparseIntArray typeIndexMap) {
        ArrayList<TypeAndTime> allTypes = new ArrayList<TypeAndTime>();
        eventsAndTimes.add(allTypes);
        for (Integer i : Event.getTypeList()) {
            typeIndexMap.put(i, 0);
            ArrayList<TypeAndTime> tatList = new ArrayList<TypeAndTime>();
            eventsAndTimes.add(tatList);
        }
    }

    /**
     * Maps one type flag to its description. A combined or unknown flag returns the empty string.
     */
    public String getDescription(int type) {
        String txt = "";
        switch (type) {
            case 0x2000000: // 心动过缓
                txt = descriptions[11];
                break;
            case 0x4000000: // 心动过速
                txt = descriptions[10];
                break;
            case 0x10000000: // 不规则节律
                txt = descriptions[9];
                break;
            case 0x20000000: // R-on-T
                txt = descriptions[8];
                break;
            case 0x200000:
                txt = descriptions[7];
                break;
            case 0x400000:
                txt = descriptions[6];
                break;
            // As an int literal 0x80000000 equals Integer.MIN_VALUE, the same value getEctopicText
            // checks for.
            case 0x80000000:
                txt = descriptions[4];
                break;
            case 0x40000000:
                txt = descriptions[5];
                break;
            case 0x10000: // 室性过缓
                txt = descriptions[3];
                break;
            case 0x80000: // 室速
                txt = descriptions[1];
                break;
            case 0x800000: // 室性节律
                txt = descriptions[2];
                break;
            case 0x2: // 停搏
                txt = descriptions[0];
                break;
            case 0x20: // 漏搏
                txt = descriptions[12];
                break;
        }
        return txt;
    }

    public String getTimeRangeText() {
        long recordStart = RecordDataCache.recordStartTime;
        // A recording with no end time yet is measured up to the current time.
        long recordStop = RecordDataCache.recordEndTime > 0 ? RecordDataCache.recordEndTime : System.currentTimeMillis();
        long recordDuration = recordStop - recordStart;
        // Date.getDate gives the day of the month in the local time zone, so any change of day
        // between start and stop adds the next-day word.
        int startDay = new Date(recordStart).getDate();
        int stopDay = new Date(recordStop).getDate();
        boolean isOvernight = stopDay != startDay;
        // The text ends with an open clause, so getReportText follows it directly with the
        // heart-rate sentence.
        return "从"
                + EcgTimeUtil.formatStartTime(recordStart)
                + "到"
                + (isOvernight ? "次日" : "")
                + EcgTimeUtil.formatEndTime(recordStop)
                + "进行单导心电监护，监测时长"
                + EcgTimeUtil.formatDuration(recordDuration)
                + "，手机端收集到"
                + EcgTimeUtil.formatCollectedLength(this.dataCache.getPendingSegmentCount())
                + "波形。本次监测中，";
    }

    /**
     * Reports the values from loadHeartRates; before that call all three read 0.
     */
    public String getHeartRateText() {
        return "平均心率" + avgRate
                + "次/分钟，最高心率"
                + maxRate
                + "次/分钟，最低心率"
                + minRate
                + "次/分钟。";
    }

    /**
     * Reads the per-type lists. Pause, irregular rhythm and skipped beat only set flags, while
     * tachycardia and bradycardia durations are summed.
     */
    public String getArrhythmiaText() {
        boolean hasPause = false;
        boolean hasArrhythmia = false;
        boolean hasSkippedBeat = false;
        int durationOfTachycardia = 0;
        int durationOfBradycardia = 0;

        if (eventsAndTimes.size() > 0) {
            // Starts at 1 to skip list 0, which repeats every event and would double the summed
            // durations. The feel list (entries with a feel value) repeats per-type events too.
            for (int i = 1; i < eventsAndTimes.size(); i++) {
                ArrayList<TypeAndTime> item = eventsAndTimes.get(i);
                // Lists whose first entry has a non-zero feel are the feel list and are skipped;
                // per-type lists always have feel 0.
                if (item.size() > 0 && item.get(0).feel == 0) {
                    for (int j = 0; j < item.size(); j++) {
                        int type = item.get(j).type;
                        // Each per-type list holds one type, so the first match is enough and the
                        // rest of that list is skipped.
                        if (type == 0x2) {
                            hasPause = true;
                            break;
                        } else if (type == 0x10000000) {
                            hasArrhythmia = true;
                            break;
                        } else if (type == 0x20) {
                            hasSkippedBeat = true;
                            break;
                        } else if (type == 0x4000000) {
                            // Durations of every tachycardia entry are added together. Two
                            // 30-second entries give 60.
                            durationOfTachycardia += item.get(j).duration;
                        } else if (type == 0x2000000) {
                            durationOfBradycardia += item.get(j).duration;
                        }
                    }
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        // Flags are joined with commas under one leading word. Irregular rhythm plus pause gives
        // "存在心律不齐,偶发停博。". Only the pause phrase ends with a full stop.
        if (hasArrhythmia || hasSkippedBeat || hasPause) {
            sb.append("存在");
        }
        if (hasArrhythmia) {
            sb.append("心律不齐");
        }
        if (hasSkippedBeat) {
            if (hasArrhythmia) {
                sb.append(",");
            }
            sb.append("漏博");
        }
        if (hasPause) {
            if (hasArrhythmia || hasSkippedBeat) {
                sb.append(",");
            }
            sb.append("偶发停博。");
        }

        // The duration phrases follow the flag phrases and are separated by a comma only when both
        // are present.
        if (durationOfTachycardia > 0) {
            sb.append("心动过速总时长" + EcgTimeUtil.formatSeconds(durationOfTachycardia));
        }
        if (durationOfBradycardia > 0) {
            if (durationOfTachycardia > 0) {
                sb.append(",");
            }
            sb.append("心动过缓总时长" + EcgTimeUtil.formatSeconds(durationOfBradycardia));
        }

        return sb.toString();
    }

    /**
     * Sums durations per ventricular type. Any of these types, or R-on-T, switches the text from
     * the none-detected sentence to the detected one.
     */
    public String getEctopicText() {
        int durationOfNSVT = 0;
        int durationOfVB = 0;
        int durationOfSlowVT = 0;
        int durationOfCouplet = 0;
        int durationOfTriplet = 0;
        int durationOfBuigeminy = 0;
        int durationOfTrigeminy = 0;
        boolean hasVE = false;
        boolean hasELT = false;
        if (eventsAndTimes.size() > 0) {
            for (int i = 1; i < eventsAndTimes.size(); i++) {
                ArrayList<TypeAndTime> item = eventsAndTimes.get(i);
                // The same feel test as in getArrhythmiaText keeps the feel list's entries from
                // being counted a second time.
                if (item.size() > 0 && item.get(0).feel == 0) {
                    for (int j = 0; j < item.size(); j++) {
                        int type = item.get(j).type;
                        if (type == 0x80000) {
                            hasVE = true;
                            durationOfNSVT += item.get(j).duration;
                        } else if (type == 0x800000) {
                            hasVE = true;
                            durationOfVB += item.get(j).duration;
                        } else if (type == 0x10000) {
                            hasVE = true;
                            durationOfSlowVT += item.get(j).duration;
                        } else if (type == 0x40000000) {
                            hasVE = true;
                            durationOfCouplet += item.get(j).duration;
                        } else if (type == Integer.MIN_VALUE) {
                            hasVE = true;
                            durationOfTriplet += item.get(j).duration;
                        } else if (type == 0x400000) {
                            hasVE = true;
                            durationOfBuigeminy += item.get(j).duration;
                        } else if (type == 0x200000) {
                            hasVE = true;
                            durationOfTrigeminy += item.get(j).duration;
                        } else if (type == 0x20000000) {
                            // R-on-T is only flagged, with no duration, so scanning its list stops
                            // at the first entry.
                            hasVE = true;
                            hasELT = true;
                            break;
                        }
                    }
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        if (!hasVE) {
            sb.append("未检测到室性早搏。");
        } else {
            // Each later phrase starts with its own comma. With 10 seconds of couplets this gives
            // the header, then "，室性二连发总时长" plus the formatted duration, then "。".
            sb.append("检测到室性早搏，其中");
            if (hasELT) {
                sb.append("检测到R-on-T事件（待医生确认）");
            }
            if (durationOfNSVT > 0) {
                sb.append("，室速总时长" + EcgTimeUtil.formatSeconds(durationOfNSVT));
            }
            if (durationOfVB > 0) {
                sb.append("，室性节律总时长" + EcgTimeUtil.formatSeconds(durationOfVB));
            }
            if (durationOfSlowVT > 0) {
                sb.append("，室性过缓总时长" + EcgTimeUtil.formatSeconds(durationOfSlowVT));
            }
            if (durationOfCouplet > 0) {
                sb.append("，室性二连发总时长" + EcgTimeUtil.formatSeconds(durationOfCouplet));
            }
            if (durationOfTriplet > 0) {
                sb.append("，室性多连发总时长" + EcgTimeUtil.formatSeconds(durationOfTriplet));
            }
            if (durationOfBuigeminy > 0) {
                sb.append("，室性二联律总时长" + EcgTimeUtil.formatSeconds(durationOfBuigeminy));
            }
            if (durationOfTrigeminy > 0) {
                sb.append("，室性三联律总时长" + EcgTimeUtil.formatSeconds(durationOfTrigeminy));
            }
            sb.append("。");
        }
        return sb.toString();
    }

    /**
     * Each part reads shared state, so loadHeartRates and buildEventsAndTimes must both have run
     * first.
     */
    public String getReportText() {
        return getTimeRangeText() + "\n"
                + getHeartRateText() + getArrhythmiaText() + "\n"
                + getEctopicText();
    }

    /**
     * An inner, non-static class, so an instance is created only through an EcgReporter object as
     * in buildEventsAndTimes.
     */
    class EventTimeComparator implements Comparator<Event> {
        @Override
        public int compare(Event o1, Event o2) {
            return compareTimestamps(o1, o2);
        }

        public int compareTimestamps(Event o1, Event o2) {
            long a = EcgTimeUtil.convertTimeStamp(o1.timeStamp);
            long b = EcgTimeUtil.convertTimeStamp(o2.timeStamp);
            // Returns later-minus-earlier, so a larger converted time sorts first. The difference
            // is cast down to int.
            return (int) (b - a);
        }

    }

    // 记录每个事件的发生时间和内容等信息
    public static class TypeAndTime implements Parcelable {
        /**
         * This holds an absolute time in milliseconds: the record start plus the event's converted
         * offset.
         */
        private long timeStamp;
        public int type;
        public int feel;
        /**
         * Copied from Event.duration, which findOverlap treats as seconds.
         */
        int duration;
        String text;
        public boolean marked = false;
        public boolean bit10Set = false;
        public boolean bit20Set = false;

        public TypeAndTime() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side
         * without the other corrupts every field after the change.
         */
        private TypeAndTime(Parcel in) {
            timeStamp = in.readLong();
            type = in.readInt();
            feel = in.readInt();
            duration = in.readInt();
            text = in.readString();
            // The three-element array matches the order written in writeToParcel: marked, then the
            // 0x10 flag, then the 0x20 flag.
            boolean[] flags = in.createBooleanArray();
            marked = flags[0];
            bit10Set = flags[1];
            bit20Set = flags[2];
        }

        /**
         * Only bits 0x10 and 0x20 are read; the low four bits that hold the feel value are ignored
         * here.
         */
        public void setFeelFlags(int feel) {
            bit10Set = ((feel & 0x10) > 0);
            bit20Set = ((feel & 0x20) > 0);
        }

        public int getDuration() {
            return duration;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            String time = formatTimeMillis(getTimeStamp());
            String typeDescription = describeTypes(type);
            String feelDescription = describeFeel(feel);
            buffer.append(time)
                    .append(typeDescription)
                    .append(feelDescription);
            return buffer.toString();
        }

        public String getTimeText() {
            return formatTimeMillis(getTimeStamp());
        }

        public static String formatTimeMillis(long timeMillis) {
            // A new formatter is created per call, and the four trailing tabs separate the time
            // from the type text in toString.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss\t\t\t\t").format(new Date(timeMillis));
        }

        /**
         * Treats type as a bit mask and lists every set flag in a fixed order. For 0x2 | 0x20 it
         * returns "停搏,漏搏", and it returns the empty string when no known bit is set.
         */
        public static String describeTypes(int type) {
            StringBuffer buffer = new StringBuffer();
            if ((type & 0x2) != 0) {
                buffer.append("停搏").append(",");
            }
            if ((type & 0x1) != 0) {
                buffer.append("室颤").append(",");
            }
            if ((type & 0x80000) != 0) {
                buffer.append("室速").append(",");
            }
            if ((type & 0x800000) != 0) {
                buffer.append("室性节律").append(",");
            }
            if ((type & 0x40000000) != 0) {
                buffer.append("室性二连发").append(",");
            }
            if ((type & 0x80000000) != 0) {
                buffer.append("室性多连发").append(",");
            }
            if ((type & 0x400000) != 0) {
                buffer.append("室早二联律").append(",");
            }
            if ((type & 0x200000) != 0) {
                buffer.append("室早三联律").append(",");
            }
            if ((type & 0x20000000) != 0) {
                buffer.append("R-on-T").append(",");
            }
            if ((type & 0x10000000) != 0) {
                buffer.append("不规则节律").append(",");
            }
            if ((type & 0x4000000) != 0) {
                buffer.append("心动过速").append(",");
            }
            if ((type & 0x2000000) != 0) {
                buffer.append("心动过缓").append(",");
            }
            if ((type & 0x20) != 0) {
                buffer.append("漏搏").append(",");
            }

            // Drops the trailing comma added after the last label; an empty buffer is returned as
            // is.
            if (buffer.length() > 1) {
                return buffer.substring(0, buffer.length() - 1);
            } else {
                return buffer.toString();
            }
        }

        public static String describeFeel(int feel) {
            // Only the low four bits matter. A value of 1 to 6 selects Event.FEEL_DISCRIPTION
            // entry f-1, and 0 gives the empty string.
            int f = feel & 0xf;
            String text = "";
            if (f <= 0) {
                return text;
            } else if (f < 7) {
                text = Event.FEEL_DISCRIPTION[f - 1];
                return text;
            } else if ((f & 7) == 7) {
                int num = (f >> 3);
                return "\t" + num;
            }
            return text;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Android rebuilds entries from a Parcel through this field, and it delegates to the
         * private Parcel constructor.
         */
        public static final Creator<TypeAndTime> CREATOR = new Creator<TypeAndTime>() {
            @Override
            public TypeAndTime createFromParcel(Parcel in) {
                return readTypeAndTime(in);
            }

            @Override
            public TypeAndTime[] newArray(int size) {
                return newTypedArray(size);
            }

            public TypeAndTime readTypeAndTime(Parcel in) {
                return new TypeAndTime(in);
            }

            public TypeAndTime[] newTypedArray(int size) {
                return new TypeAndTime[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(timeStamp);
            dest.writeInt(type);
            dest.writeInt(feel);
            dest.writeInt(duration);
            // A null text is written as the empty string, so text read back from a parcel is never
            // null.
            dest.writeString(text == null ? "" : text);
            dest.writeBooleanArray(new boolean[]{marked, bit10Set, bit20Set});
        }
    }
}
