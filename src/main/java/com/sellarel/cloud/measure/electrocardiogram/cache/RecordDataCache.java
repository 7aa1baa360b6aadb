/*
 * Process-wide singleton that holds the open ECG recording in memory, both while a device streams
 * data and while a stored record is reviewed. startRecord builds a measure UID from the start time
 * and creates or reuses the Record. addVrgData then feeds events, one heart rate per minute and
 * wave slices, and once a minute it rewrites the record's event list and heart-rate thumbnail
 * through updateRecord. openRecord instead resets the state and reloads events, heart rates and
 * segment headers from a stored record, after which loadSegment splits a segment's stored ECG into
 * slices for getSlice. The current UID, start and end times and last heart-rate stamp are static,
 * so every caller shares them.
 */
package com.sellarel.cloud.measure.electrocardiogram.cache;

import android.util.Log;
import android.util.SparseArray;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.measure.electrocardiogram.EcgDeviceConfig;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.EcgSlice;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.MachineState;
import com.sellarel.mcloud.data.bean.java.VRG;
import com.sellarel.mcloud.util.DataUtils;
import com.sellarel.mcloud.util.MeasureUidUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RecordDataCache {

    /**
     * Set by computeEventCount to the current record's database id, cast to int.
     */
    public static int currentRecordId;
    /**
     * buildMeasureUID appends the first six characters of this value, so it must be at least six
     * characters long.
     */
    public static String deviceId = "AABBCC";
    /**
     * UID of the open record; getCurrentRecord, computeEventCount and getEventCount look it up in
     * recordsByUID. startRecord and openRecord set it, and reset clears it.
     */
    private static String currentMeasureUID = null;

    /**
     * Start of the open record in epoch milliseconds; createSegment places segment n at
     * currentStartTime + n*30000.
     */
    public static long currentStartTime = 0;
    /**
     * openRecord derives this from the duration only when the duration is positive; markEndTime
     * sets it to the wall clock.
     */
    public static long currentEndTime = 0;
    /**
     * Device timestamp of the last minute whose heart rate addVrgData stored; at 0, the next
     * packet stores a rate once its converted time is at least a minute past the converted time of
     * 0.
     */
    private static int lastHeartRateTimeStamp = 0;

    private static RecordDataCache instance = null;
    private RecordCache recordCache = new RecordCache();
    private EcgSegmentCache ecgSegmentCache = new EcgSegmentCache();

    //数据缓存
    public HashMap<String, Record> recordsByUID = new HashMap<>();
    /**
     * Keys are device timestamps; SparseArray keeps them sorted, which generateHeartBytes relies
     * on when it reads the last key as the latest minute.
     */
    public SparseArray<HeartRate> heartRates = new SparseArray<>();     //每分钟一个心率
    public SparseArray<Event> events = new SparseArray<>();         //事件列表
    /**
     * Keyed by segment id, one id per 30 seconds of record time. loadRecord fills it with headers
     * that carry no ECG bytes, and createSegment adds full segments.
     */
    public SparseArray<EcgSegment> segments = new SparseArray<>();  //心电片段

    /**
     * addVrgData fills waveSliceCache, read by getSlice with type 1. loadSegment and addSlice fill
     * ecgSliceCache, read with type 3 and by generateEcgBytes.
     */
    private WaveCache waveSliceCache = new WaveCache();  //波形数据
    private WaveCache ecgSliceCache = new WaveCache();   //动态加载心电片

    private int currentHeartRate = 0;

    /**
     * Binds the record store to the account signed in when the singleton is first built;
     * setAccount rebinds it later.
     */
    private RecordDataCache() {
        recordCache.setAccountAttached(AccountProxy.getInstance().getAccount());
    }
    public static RecordDataCache getInstance() {
        if (instance == null) {
            instance = new RecordDataCache();
        }
        return instance;
    }

    public void setAccount(Account account) {
        recordCache.setAccountAttached(account);
    }

    /**
     * Changes the suffix of each UID built afterwards; records already cached keep their old UIDs.
     */
    public static void setDeviceId(String deviceId) {
        RecordDataCache.deviceId = deviceId;
        Record.setDeviceID(deviceId);
    }

    public void cacheRecord(Record record) {
        if (null == record) return;
        recordsByUID.put(record.getMeasureUID(), record);
    }

    /**
     * For each device record, derives the UID from its measure time (seconds times 1000) and
     * deviceId, and updates only records already in recordsByUID; others are skipped. The cached
     * copy takes the stored database id, the device record id and the device duration, and is
     * written back only when its own duration is shorter than the device's, copying the segment
     * tallies from the stored row.
     */
    public synchronized void mergeRecords(Record[] deviceRecords) {
        for (int i = 0; i < deviceRecords.length; i++) {
            Record srcRecord = deviceRecords[i];
            Log.v("RecordDataCache", " Record[" + i + "] = " + srcRecord.deviceRecordId + ", duration =" + srcRecord.getRecordDuration());

            String recordUID = buildMeasureUID(srcRecord.getMeasureTime().longValue() * 1000, deviceId);
            srcRecord.setMeasureUID(recordUID);
            if (recordsByUID.get(recordUID) != null) {
                Record destRecord = recordsByUID.get(recordUID);
                Record dbRecord = recordCache.read(recordUID);
                if (dbRecord != null) {
                    destRecord.setId(dbRecord.getId());
                }
                destRecord.setRecordUId(srcRecord.deviceRecordId);
                destRecord.setRecordDuration(srcRecord.getRecordDuration());

                // For example, a cached duration of 120 against a device value of 180 triggers the
                // write-back, while 180 against 180 does not.
                if (destRecord.getDuration() < srcRecord.getRecordDuration()) {
                    destRecord.setDuration();
                    destRecord.invalidate();

                    if (dbRecord != null) {
                        destRecord.setSegmentEventTimes(dbRecord.getSegmentEventTimes());
                        destRecord.setSegWarningTimes(dbRecord.getSegWarningTimes());
                        destRecord.setSegmentFeelTimes(dbRecord.getSegmentFeelTimes());
                    }

                    destRecord.setActionFlag(srcRecord.getActionFlag());
                    destRecord.setStateFlag(srcRecord.getStateFlag());

                    Log.v("RecordDataCache", "zsg record addRecords count=" + destRecord.getSegmentEventTimes() + "origin = " + (dbRecord == null ? null : dbRecord.getSegmentEventTimes()));
                    recordCache.flush(destRecord);
                }

                Log.v("RecordDataCache", "update record " + recordUID + ", record id =" + destRecord.deviceRecordId + ", to duration" + destRecord.getRecordDuration() + "record=" + destRecord);
            }
        }
    }

    /**
     * If a stored record already has this UID, it is cached with the new device record id and null
     * is returned. Otherwise a new record with action flag 1001, state 1 and type 6 is flushed,
     * re-read and cached.
     */
    private synchronized Record createRecord(short deviceRecordId, long timestamp) {
        String measureUID = buildMeasureUID(DataUtils.toDate((int) timestamp).getTime(), deviceId);
        Record record = recordCache.read(measureUID);
        if (record != null) {  //检测到要创建的record在数据库中已经存在，则更新cache
            record.deviceRecordId = deviceRecordId;
            recordsByUID.put(measureUID, record);
            return null;
        } else {
            record = recordCache.read(measureUID);
            if (record == null) {
                record = new Record();
                record.setBelongAccount(AccountProxy.getInstance().getAccount());
                record.setActionFlag(1001);
                record.setStateFlag(1);
                record.deviceRecordId = deviceRecordId;
                record.setMeasureUID(measureUID);
                record.setDcgType(6);
                record.invalidate();
                recordCache.flush(record);
                Log.v("RecordDataCache", "zsg record addRecords count=" + record.getSegmentEventTimes());
                // Re-reading after the flush returns the stored row, including the id assigned on
                // insert.
                record = recordCache.read(record.getMeasureUID());
            }
            cacheRecord(record);
            Log.v("RecordDataCache", "create record " + measureUID + ", record id =" + deviceRecordId);
        }
        return record;
    }

    /**
     * SimpleDateFormat uses the default time zone, so the result is 14 local-time digits followed
     * by six deviceId characters, 20 characters in all.
     */
    private String buildMeasureUID(long timestamp, String deviceId) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date) + deviceId.substring(0, 6);
    }

    public boolean needUpload() {
        return recordCache.needUpload();
    }

    /**
     * Rewrites the cached record for uid with the event list and heart-rate thumbnail built from
     * the in-memory maps, copying the stored id onto it first, then flushes it. Returns null when
     * uid is not in recordsByUID.
     */
    public synchronized Record updateRecord(String uid) {
        Record record;
        Log.v("RecordDataCache", "RelayEnd updateRecord" + currentMeasureUID);
        record = recordsByUID.get(uid);
        if (record == null) {
            return null;
        } else {
            Record dbRecord = recordCache.read(uid);
            if (dbRecord != null) {
                record.setId(dbRecord.getId());
            }
            Log.v("RecordDataCache", "RelayEnd generateEventBytes" + currentMeasureUID);
            byte[] finalEventBytes = Event.writeSparseArray(events);
            byte[] finalHeartBytes = generateHeartBytes();
            if (finalHeartBytes == null) {
                record = null;
            } else {
                record.setActionFlag(1001);
                record.setBelongAccount(AccountProxy.getInstance().getAccount());
                record.setDcgType(6);
                record.setEventList(finalEventBytes);
                record.setHeartThumbnail(finalHeartBytes);
                record.setDuration();
                Log.e("RecordDataCache", "0605 [2] heartBytes duration= " + record.getDuration());
                record.invalidate();
                recordCache.flush(record);
                Log.v("RecordDataCache", "zsg record updateRecord count=" + record.getSegmentEventTimes());
            }
        }
        return record;
    }

    public Record getRecord(String uid) {
        if (uid == null) {
            return null;
        }
        return recordsByUID.get(uid);
    }

    public Record getCurrentRecord() {
        return getRecord(currentMeasureUID);
    }

    /**
     * Looks the UID up in memory only and returns null if it is absent. Otherwise it resets all
     * per-record state, sets the times and reloads events, heart rates and segments. For example,
     * a measure time of 1000 s with a duration of 60 gives a start of 1,000,000 ms and an end of
     * 1,060,000 ms.
     */
    public Record openRecord(String measureUID) {

        Log.v("RecordDataCache", "[record] open record +" + measureUID);

        Record record = recordsByUID.get(measureUID); //找不到record则返回null
        if (record == null) {
            return null;
        }

        // reset also clears currentMeasureUID, so it must run before the new UID is assigned.
        reset();

        currentMeasureUID = measureUID;
        currentStartTime = record.getMeasureTime() * 1000;
        if (record.getDuration() > 0) {
            currentEndTime = currentStartTime + (record.getDuration() * 1000);
        }
        loadRecord(record);

        return record;
    }

    /**
     * recordsByUID is left intact, so cached records survive a switch between recordings.
     */
    public synchronized void reset() {
        currentMeasureUID = null;
        currentStartTime = 0;
        currentEndTime = 0;
        currentHeartRate = 0;
        lastHeartRateTimeStamp = 0;

        heartRates.clear();
        events.clear();
        segments.clear();

        waveSliceCache.clear();
        ecgSliceCache.clear();
    }

    /**
     * 持久化状态为2的segment
     */
    public void persistSegments() {
        EcgSegmentCache segmentCache = new EcgSegmentCache();
        int len = segments.size();
        for (int i = 0; i < len; i++) {
            EcgSegment segment = segments.valueAt(i);
            // Only state-2 segments are written here; the state-1 segments built by createSegment
            // are already saved there.
            if (segment.getStateFlag() == 2) {
                segmentCache.saveSegment(segment);
            }
        }
    }

    /**
     * Adds the record's events, heart rates and segment headers to the current maps, then
     * recomputes the counts. computeEventCount reads getCurrentRecord, so currentMeasureUID must
     * already name a cached record, as openRecord ensures. Returns -1 for a null record and 0
     * otherwise.
     */
    public int loadRecord(Record selectedRecord) {
        if (null == selectedRecord)
            return -1;
        addEvents(selectedRecord.getExtEvents(), false);
        addHeartRates(selectedRecord.getHeartRates());
        List<EcgSegment> esegments = ecgSegmentCache.loadSegments(selectedRecord.getMeasureUID());
        if (esegments != null) {
            for (EcgSegment es : esegments) {
                // SparseArray.append is fast for ascending keys and falls back to put when an id
                // is not larger than the last key.
                segments.append(es.getSegmentId(), es);
            }
        }
        computeEventCount();
        Log.v("RecordDataCache", "zeg XmEventAllCount = " + getEventCount() + ",segments size=" + esegments.size() + ", record id=" + selectedRecord.getMeasureUID());
        return 0;
    }

    /**
     * Replaces any rate already stored at this timestamp; timestamps under 0x10000, such as
     * 0xFFFF, store a rate of 0.
     */
    public void addHeartRate(int timestamp, short heartRate) {
        HeartRate hr = new HeartRate();
        short srcHeartRate = heartRate;     //时间戳小于0x10000的心率记为0
        if (timestamp < 0x10000) {
            srcHeartRate = 0;
        }
        hr.timeStamp = timestamp;
        hr.heartRate = srcHeartRate;
        heartRates.put(timestamp, hr);
    }

    /**
     * Follows the same rule as addHeartRate, but zeroes the passed HeartRate objects in place and
     * stores them by reference.
     */
    public void addHeartRates(HeartRate[] heartRates) {
        if (heartRates != null) {
            synchronized (this) {
                int length = heartRates.length;
                for (int i = 0; i < length; i++) {
                    HeartRate hr = heartRates[i];
                    if (hr.timeStamp < 0x10000) {
                        hr.heartRate = 0;
                    }
                    this.heartRates.put(hr.timeStamp, hr);
                }
            }
        }
    }

    /**
     * One slot per minute up to the last minute that has an entry; minutes without one stay 0.
     * Minute i goes big-endian to bytes 2i and 2i+1; for example, a rate of 72 becomes 0x00, 0x48.
     */
    private byte[] generateHeartBytes() {
        // For example, if the last key converts to 185,000 ms, then 185000/60000 = 3, giving 4
        // slots and an 8-byte array.
        int lengthAll = heartRates.size() == 0 ? 0
                : (int) (EcgTimeUtil.convertTimeStamp(heartRates.keyAt(heartRates.size() - 1)) / 60000) + 1;
        byte[] srcHeartRates = new byte[lengthAll * 2];
        int len = 0;
        for (int i = 0; i < lengthAll; i++) {
            // Each slot i is looked up by the device timestamp that i minutes converts to; rates
            // stored under any other key are left out.
            int deviceTimestamp = EcgTimeUtil.convertTimeStamp((long) (i * 60 * 1000));
            HeartRate item = heartRates.get(deviceTimestamp);
            if (item != null) {
                srcHeartRates[i * 2] = (byte) (item.heartRate >> 8);
                srcHeartRates[i * 2 + 1] = (byte) (item.heartRate);
                len += 1;
            }
        }
        Log.v("RecordDataCache", "<<>>#heartrate real len= " + len);
        return srcHeartRates;
    }

    /**
     * At an existing timestamp the types are ORed together, so type 2 followed by type 4 gives 6.
     * A nonzero feel replaces the old one, and feel 0 keeps it; feel is narrowed to a byte.
     */
    public synchronized void addEvent(int timeStamp, int eventType, int feelType) {
        if ((eventType != 0 || feelType != 0) && timeStamp > 0) {  //无事件或感觉信息的标记无意义
            Event srcEvent = events.get(timeStamp);
            Event destEvent = new Event();
            destEvent.timeStamp = timeStamp;
            if (srcEvent == null) {
                destEvent.type = eventType;
                destEvent.feel = (byte) feelType;
            } else {
                destEvent.type = eventType | srcEvent.type;
                destEvent.feel = (byte) ((feelType == 0) ? srcEvent.feel : feelType);
            }
            events.put(destEvent.timeStamp, destEvent);
        }
    }

    /**
     * Each event with a positive timestamp replaces whatever is stored there outright, without
     * addEvent's OR merge.
     */
    public void addEvents(Event[] newEvents, boolean merge) {
        if (newEvents != null) {
            synchronized (this) {
                Log.d("RecordDataCache", "[device] Event length =" + newEvents.length);
                for (Event event : newEvents) {
                    Log.d("RecordDataCache", "[device] Event event =" + event.timeStamp);
                    if (event.timeStamp > 0) {
                        events.put(event.timeStamp, event);
                    }
                }
            }
        }
    }

    /**
     * Segments and both slice caches are left untouched.
     */
    public void clearCaches() {
        synchronized (this) {
            heartRates.clear();
            events.clear();
        }
    }

    public EcgSegment getSegment(short segId) {
        return segments.get(segId);
    }

    /**
     * Builds segment segId from the ECG slices cached for its 30-second window and returns null
     * when none are present. It takes the event type and feel from the event at the window's start
     * and starts in state 1. It is saved to the database, replaces any cached segment with that
     * id, and triggers a recount.
     */
    public EcgSegment createSegment(short segId, byte[] note) {
        Log.v("RecordDataCache", "zeg RelayEnd createSegment" + segId + ", measure uid=" + currentMeasureUID);
        byte[] finalEcgBytes = generateEcgBytes(segId);
        if (finalEcgBytes == null) {
            return null;
        }
        EcgSegmentCache cache = new EcgSegmentCache();
        // segId*30*1000 is int arithmetic; because segId is a short it peaks at 32767*30000 =
        // 983,010,000, which is within int range.
        int timestamp = EcgTimeUtil.convertTimeStamp((long) (segId * 30 * 1000));
        Event event = events.get(timestamp);
        EcgSegment segment = new EcgSegment();
        segment.setMeasureUID(MeasureUidUtil.fromTime(currentStartTime + segId * 30 * 1000));
        segment.setEcgMeasureUID(currentMeasureUID);
        segment.setSegmentId(segId);
        segment.setStateFlag(1);
        segment.setActionFlag(1001);
        segment.setEventType((null != event) ? event.type : 0);
        segment.setFeelType((null != event) ? (int) event.feel : 0);

        segment.setEcgSegments(finalEcgBytes);
        segment.setBelongAccount(AccountProxy.getInstance().getAccount());
        segment.setNote(note);
        segment.invalidate();

        cache.saveSegment(segment);

        segments.put(segId, segment);

        computeEventCount();
        return segment;
    }

    /**
     * When the record's full-data flag is 0, sums warning and event counts over the cached
     * segments and counts the segments with a nonzero feel. Otherwise it takes the record's own
     * event and feel totals and leaves warnings at 0. The three values are written to the current
     * record, which is then persisted, and its id is mirrored in currentRecordId.
     */
    public void computeEventCount() {
        int warnFlag = 0;
        int feelFlag = 0;
        int eventFlag = 0;
        Record record = getCurrentRecord();
        if (record.getFulldataFlag() == 0) {
            int len = segments.size();
            for (int i = 0; i < len; i++) {
                EcgSegment segment = segments.valueAt(i);
                warnFlag += segment.getWarningCount();
                eventFlag += segment.getEventCount();
                feelFlag += segment.getFeelType() != 0 ? 1 : 0;
            }
        } else {
            eventFlag = record.getEventTimes();
            feelFlag = record.getFeelTimes();
        }

        record.setSegWarningTimes(warnFlag);
        record.setSegmentEventTimes(eventFlag);
        record.setSegmentFeelTimes(feelFlag);

        RecordCache.persist(record);
        currentRecordId = (int) record.getId();
        Log.v("RecordDataCache", "zsg record computeEventCount warningCount = _ID" + record.getId() + "," + warnFlag + ",feel =" + feelFlag + "evt =" + eventFlag);
        // The try guards only the account-id log, so a record without an account does not stop the
        // method.
        try {
            Log.v("RecordDataCache", "zsg record zeg computeEventCount warningCount =" + record.getBelongAccount().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The count shown is segment events plus segment feels, or 0 when no record is open.
     */
    public int getEventCount() {
        Record record = getCurrentRecord();
        return (record == null) ? 0 : (record.getSegmentEventTimes() + record.getSegmentFeelTimes());
    }

    public int getHeartRate() {
        return currentHeartRate;
    }

    /**
     * Maps a record time in milliseconds to a 30-second segment id; for example, 95,000 ms gives
     * segment 3. That segment's slices are loaded only if its header is cached.
     */
    public boolean loadSegmentSlices(int timestamp) {
        boolean hasData = false;
        short segId = (short) (timestamp / (1000 * 30));
        EcgSegment segment = segments.get(segId);
        if (segment != null) {
            hasData = loadSegment(segment);
        }
        return hasData;
    }

    public void addSlice(EcgSlice slice) {
        synchronized (this) {
            ecgSliceCache.put(slice.timeStamp, slice);
        }
    }

    /**
     * Re-reads the full segment, because the cached headers carry no ECG bytes. It splits the
     * segment into slices of 90 (VRG device) or 120 and puts them in ecgSliceCache, but only when
     * the stored ECG holds at least 15000 bytes.
     */
    public boolean loadSegment(EcgSegment segment) {
        int sliceDuration = EcgDeviceConfig.isVrgDevice ? 90 : 120;

        EcgSegment storedSegment = ecgSegmentCache.findSegment(segment.getEcgMeasureUID(), segment.getSegmentId());
        boolean hasData = false;
        byte[] ecg = storedSegment.getEcgBytes();
        if (ecg != null && ecg.length >= 15000) {
            List<EcgSlice> slices = storedSegment.toSlice(storedSegment.getChanel(), sliceDuration);
            for (EcgSlice slice : slices) {
                ecgSliceCache.put(slice.timeStamp, slice);
            }
            //去掉原始ecg数据
            storedSegment.setEcgSegments(new byte[1]);
            // The raw bytes on the re-read copy were swapped above for a 1-byte array; that copy
            // is not saved back.
            hasData = true;
        }
        return hasData;
    }

    /**
     * Type 1 reads live wave slices and type 3 reads loaded ECG slices; any other type returns
     * null.
     */
    public EcgSlice getSlice(Integer timeStamp, int eventType) {
        EcgSlice slice = null;
        switch (eventType) {
            case 1:
                slice = waveSliceCache.get(timeStamp);
                break;
            case 3:
                slice = ecgSliceCache.get(timeStamp);
                break;
        }
        return slice;
    }

    /**
     * Fills up to 22500 samples from consecutive ECG slices, step samples per slice (90 or 120),
     * and stops at the first missing slice. Keys are firstSlot + i/3 with firstSlot = segId*7500;
     * for example, segId 1 with step 120 reads keys 7500, 7540 and 7580. Returns null when the
     * first slice is missing.
     */
    private byte[] generateEcgBytes(short segId) {
        byte[] finalEcgBytes;
        Log.v("RecordDataCache", "RelayEnd generateEcgSegmentBytes" + segId);
        short[] samples = new short[22500];

        int firstSlot = segId * 30 * 250;
        int dataLength = 0;
        int sliceDuration = EcgDeviceConfig.isVrgDevice ? 180 : 240;
        int step = sliceDuration / 2;
        for (int i = 0; i < 22500; i += step) {
            int slot = firstSlot + i / 3;
            EcgSlice es = ecgSliceCache.get(slot);
            if (es == null) {
                break;
            }
            // The copy never runs past the array: with step 120 the last i is 22440, leaving 60
            // samples.
            System.arraycopy(es.ecgChanel, 0, samples, i, Math.min(step, 22500 - i));
            dataLength += step;
        }
        Log.v("RecordDataCache", "zeg RelayEnd generateEcgSegmentBytes result = " + dataLength);
        if (dataLength != 0) {
            // dataLength counts whole steps, so after a short final copy it can reach 22560 before
            // this clamp.
            if (dataLength > 22500) {
                dataLength = 22500;
            }
            finalEcgBytes = new byte[dataLength * 2];
            for (int i = 0; i < dataLength; i++) {
                // Little-endian output: sample 0x1234 becomes 0x34 then 0x12.
                finalEcgBytes[i * 2] = (byte) samples[i];
                finalEcgBytes[i * 2 + 1] = (byte) (samples[i] >> 8);
            }

        } else {
            finalEcgBytes = null;
        }
        Log.v("RecordDataCache", "RelayEnd generateEcgSegmentBytes result = " + DataUtils.bytesToString(finalEcgBytes));
        return finalEcgBytes;
    }

    /**
     * createRecord returns null when a stored record with this UID already exists, but it still
     * caches that record, so getCurrentRecord works in both cases.
     */
    public Record startRecord(MachineState state) {
        currentStartTime = DataUtils.toDate(state.startTime).getTime();
        currentMeasureUID = buildMeasureUID(currentStartTime, deviceId);
        return createRecord((short) state.currentRecord, state.startTime);
    }

    /**
     * Logs the packet's event at its timestamp with the low 16 bits cleared, keeps the latest
     * heart rate and caches the wave slice. Once a minute of converted time has passed since the
     * last stored rate, it also stores a rate and rewrites the record. Returns true only when that
     * per-minute update ran.
     */
    public boolean addVrgData(VRG vrg) {
        boolean isChange = false;

        addEvent(vrg.timeStamp & 0xFFFF0000, vrg.event, 0);

        currentHeartRate = vrg.heartRate;
        long vrgTime = EcgTimeUtil.convertTimeStamp(vrg.timeStamp);
        long lastHeartRateTime = EcgTimeUtil.convertTimeStamp(lastHeartRateTimeStamp);
        Log.v("RecordDataCache", "zeg hr sec=" + vrgTime / 1000 + "mLastTimestamp = " + lastHeartRateTime / 1000);
        //每分钟记录一次心率
        if (vrgTime - lastHeartRateTime >= 60 * 1000) {
            // The rate key clears the low 17 bits; for example, 0x0003FFFF becomes 0x00020000.
            addHeartRate(vrg.timeStamp & 0xFFFE0000, vrg.heartRate);
            updateRecord(currentMeasureUID);
            lastHeartRateTimeStamp = vrg.timeStamp;
            isChange = true;
            Log.v("RecordDataCache", "zeg hr add addHeartRate and updateRecord");
        } else if (vrgTime < lastHeartRateTime) {
            lastHeartRateTimeStamp = 0;
        }
        synchronized (this) {
            waveSliceCache.put(vrg.timeStamp, vrg.slice);
            return isChange;
        }
    }
    /**
     * Ends the open record at the wall-clock time instead of deriving the end from its duration.
     */
    public void markEndTime(){
        currentEndTime = System.currentTimeMillis();
    }
}
