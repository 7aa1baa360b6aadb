/*
 * Keeps the state of one ECG recording as a process-wide singleton: records keyed by measure UID,
 * per-minute heart rates, events grouped by type, and saved segments. Each second of wave data
 * enters through processWave. It is written to the file cache, the wave cache, the uploader and
 * the history map, then run through the primary analysis to yield heart rates, events and a VRG.
 * For each saved minute, the history map calls onMinuteSaved, which re-runs that stretch through a
 * second analysis with its own event detector. openRecord and closeRecord bound a record's use,
 * and initFileCache must run before waves are stored (processWave runs it lazily). saveRecord
 * serializes the gathered events and rates back into the record.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.measure.electrocardiogram1Channel.upload.BlockProgressListener;
import com.sellarel.cloud.measure.electrocardiogram1Channel.upload.EcgUploader;
import com.sellarel.cloud.measure.electrocardiogram1Channel.upload.EcgUploader.UploadFileListener;
import com.sellarel.cloud.measure.electrocardiogram1Channel.test.LogFile;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.ByteCodec;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.background.ecgAnalysis.EcgAnalysis;
import com.sellarel.mcloud.background.ecgAnalysis.EcgResult;
import com.sellarel.mcloud.data.bean.dbtable.DeviceKeyInfo;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.MachineState;
import com.sellarel.mcloud.data.bean.java.VRG;
import com.sellarel.mcloud.util.DataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RecordDataCache implements EcgHistoryMap.MinuteSavedListener {

	/**
	 * Shared by every record; formatMeasureUid takes its first six characters, so an id shorter
	 * than six characters makes substring throw.
	 */
	public static String deviceId = "000001";

	/**
	 * Selects the record that getCurrentRecord, saveRecord and createSegment act on; closeRecord
	 * sets it back to null.
	 */
	private static String currentMeasureUID = null;
	/**
	 * Milliseconds since the epoch; while it is zero or negative, processWave drops every wave.
	 */
	public static long recordStartTime = 0;
	public static long recordEndTime = 0;

	private static RecordDataCache instance = null;

	/**
	 * Loads and persists records; the constructor attaches the current account to it.
	 */
	private RecordCache recordCache = new RecordCache();
	public HashMap<String, Record> recordsByUid = new HashMap<String, Record>(); // 本次下载的record列表
	/**
	 * Keyed by the heart rate's converted timestamp, which for per-minute rates is the start of
	 * the minute; buildHeartRateBytes reads it back minute by minute.
	 */
	public SparseArray<HeartRate> heartRates = new SparseArray<HeartRate>();
	/**
	 * Keyed by event type, or by 0xff00 ORed with the low four bits of feel for feel entries, so
	 * one Event can sit in two lists at once.
	 */
	public SparseArray<ArrayList<Event>> eventsByType = new SparseArray<ArrayList<Event>>();

	public SparseArray<EcgSegment> segmentsById = new SparseArray<EcgSegment>(); // 本次下载的

	private EcgWaveCache waveCache = new EcgWaveCache();

	private EcgUploader uploader = EcgUploader.getInstance();
	private HeartRateCache heartRateCache = new HeartRateCache();
	private EcgCache ecgCache = EcgCache.getInstance();
	private EcgHistoryMap historyMap = EcgHistoryMap.getInstance();
	private Event lastEvent;

	private boolean initialized = false;

	/**
	 * Feel state: markFeel sets the type and start second, and processWave turns it into a
	 * 15-second event; feelAccumulator is written into bytes 4 to 7 of each VRG.
	 */
	private int feelStartTime = 0;
	private int feelAccumulator = 0;
	private byte feelType = 0;

	/**
	 * Two independent detectors: eventDetector follows the live stream, and minuteEventDetector is
	 * reset for every minute re-analysed in onMinuteSaved.
	 */
	private EventRecorder eventDetector = new EventRecorder();
	private EventRecorder minuteEventDetector = new EventRecorder();

	/**
	 * An id of -1 means no analysis instance exists; startAnalysis creates the instances and
	 * releaseCache frees them.
	 */
	private int primaryAnalysisId = -1, secondaryAnalysisId = -1;
	private EcgAnalysis ecgAnalysis = EcgAnalysis.getInstance();

	/**
	 * Set by startAnalysis; when true, initFileCache primes the analyses with stored waves and
	 * starts the block upload chain.
	 */
	private boolean longRecording = false;

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one instance.
	 */
	public static synchronized RecordDataCache getInstance() {
		if (instance == null) {
			instance = new RecordDataCache();
		}
		return instance;
	}

	private RecordDataCache() {
		super();
		recordCache.setAccountAttached(AccountProxy.getInstance().getAccount());
		eventDetector.reset();
		minuteEventDetector.reset();
	}

	/**
	 * Also updates the static id held by Record, so both classes stamp the same device id.
	 */
	public static void setDeviceId(String newDeviceId) {
		deviceId = newDeviceId;
		Record.setDeviceID(newDeviceId);
	}

	/**
	 * Saves a mapping only when deviceID is non-empty and the stored address for devKey is missing
	 * or differs beyond letter case; an address that matches apart from case is not saved again.
	 */
	public static void updateDeviceKey(String devKey, String deviceID) {

		String deviceAddr = DeviceKeyCache.getDeviceAddr(devKey);

		if (!TextUtils.isEmpty(deviceID) && (deviceAddr == null || !TextUtils.equals(deviceAddr.toLowerCase(), deviceID.toLowerCase()))) {
			DeviceKeyInfo info = new DeviceKeyInfo();
			info.setDevKey(devKey);
			info.setDeviceAddr(deviceID);
			DeviceKeyCache.saveDeviceKeyInfo(info);
		}

	}

	/**
	 * Uses deviceID itself as the lookup key in the same address table that updateDeviceKey fills
	 * by devKey.
	 */
	public static String getDeviceKey(final String deviceID) {
		return DeviceKeyCache.getDeviceAddr(deviceID);
	}

	/**
	 * lastWaveTime is the highest second analysed so far; lastGapTime is the second at which the
	 * stream last broke. Seven seconds without a break clear lastGapTime: a break at 100 followed
	 * by 101 to 107 resets it at 107.
	 */
	private int lastWaveTime = 0;
	private int lastGapTime = 0;

	/**
	 * Runs once per open record. Opening the history map registers this object for onMinuteSaved.
	 * Stored events are re-added at the end so they survive a reopen.
	 */
	public void initFileCache(long startTime) {
		if (!initialized) {

			// Order matters: the segment is saved and the history map opened with this listener
			// before any pending upload begins.
			ecgCache.saveSegment(startTime);
			historyMap.open(startTime, this);
			uploadPendingData();

			initialized = true;
			// feedInitialWaves passes the analysis ids straight to the analysis, so startAnalysis
			// should already have created them.
			if (longRecording) {
				feedInitialWaves();
				uploadWaveBlock();
			}

			Event[] events = ecgCache.readEvents();
			if (events != null) {
				// addEvent skips an exact duplicate, so events re-read here that are already held
				// are not stored twice.
				for (Event event : events) {
					addEvent(event);
				}
			}
			Log.i("RecordDataCache", "EVENT: initFileCache" + currentMeasureUID + "event  size=" + (events != null ? events.length : 0));
		}
	}

	/**
	 * Flushes the file cache before closing the history map; the analysis instances are freed even
	 * when the file cache was never opened.
	 */
	public void releaseCache() {
		if (initialized) {
			ecgCache.flush();

			historyMap.saveAndClose();
			uploader.reset();

			initialized = false;
			longRecording = false;

		}

		if (primaryAnalysisId >= 0) {
			ecgAnalysis.uninitAnalysis(primaryAnalysisId);
			primaryAnalysisId = -1;
		}

		if (secondaryAnalysisId >= 0) {
			ecgAnalysis.uninitAnalysis(secondaryAnalysisId);
			secondaryAnalysisId = -1;

		}
	}

	/**
	 * Returns 0 without starting anything when the uploader is already attached, -1 when no
	 * account is signed in, and otherwise the uploader's own result.
	 */
	public int uploadPendingData() {
		int res = 0;
		if (uploader.isAttached()) {
			return res;
		}

		Account account = AccountProxy.getInstance().getAccount();
		if (account != null) {
			String token = account.getAccessToken();

			// Once the record file uploads successfully, the wave blocks that differ from the
			// server's copy start going up.
			UploadFileListener fileListener = new UploadFileListener() {

				@Override
				public void onFinished(boolean success) {

					if (success) {
						uploadWaveBlock();
					}
				}
			};

			// count tells the unit of the upload: 1 is a second, 60 a minute and any other count a
			// block of 480 or its recorded part, with startIndex in seconds. startIndex 120 with
			// count 60 marks minute 2. A finished block triggers the next block, which keeps the
			// upload chain going.
			BlockProgressListener blockListener = new BlockProgressListener() {
				@Override
				public void onBlockUploaded(int startIndex, int count, boolean success) {

					if (!success) {
						Log.e("RecordDataCache", "fail to upload data [" + startIndex + "," + (startIndex + count) + "]");
					} else {
						switch (count) {
						case 1:
							historyMap.markSecond(startIndex);
							break;
						case 60:
							int minuteIndex = startIndex / 60;
							historyMap.markNetHole(minuteIndex);
							break;
						default:
							// For example, startIndex 960 is block 2, whose hole byte is synced
							// before the next differing block is sent.
							int segmentIndex = startIndex / 480;
							historyMap.syncHoleByte(segmentIndex);
							uploadWaveBlock(); // 继续上传其它数据
							break;
						}

					}
				}
			};

			res = uploader.uploadRecordFile(token, getCurrentRecord(), fileListener, blockListener);
		} else {
			res = -1;
		}
		return res;
	}

	/**
	 * Uploads the last block that differs from the server's copy, block 0 included. A block is 480
	 * seconds, so block 3 covers waves 1440 to 1919. It is cut before its first second missing
	 * after restoring from file, and nothing goes up when that is its first second.
	 */
	private void uploadWaveBlock() {
		// A negative index means the history map reports no block that differs.
		int blockIndex = historyMap.getLastDiffIndex();
		if (blockIndex >= 0) {
			// Loads the block's seconds and heart rates from file into the in-memory caches, so
			// getWave below can find them.
			restoreWaves(blockIndex * 480, 480);
			EcgWave[] waves = new EcgWave[480];
			for (int i = 0; i < 480; i++) {
				waves[i] = waveCache.getWave(blockIndex * 480 + i);
				if (waves[i] == null) {
					// Truncates at the first gap; a gap at i = 0 leaves an empty array, which is
					// not sent.
					waves = Arrays.copyOf(waves, i);
					break;
				}
			}
			if (waves.length > 0) {
				uploader.writeBlocks(waves);
			}
		}
	}

	/**
	 * Returns the live detector's events still in progress without resetting the detector.
	 */
	public ArrayList<Event> getPendingEvents() {
		return eventDetector.getActiveEvents();
	}

	public void cacheRecord(Record record) {
		if (record != null) {
			recordsByUid.put(record.getMeasureUID(), record);
		}
	}

	/**
	 * Each record's UID comes from its measure time in seconds times 1000, so a device record that
	 * starts in the same second as a held record matches it.
	 */
	public void syncRecords(Record[] records) {
		for (int i = 0; i < records.length; i++) {
			Record r = records[i];
			Log.v("RecordDataCache", " Record[" + i + "] = " + r.deviceRecordId + ", duration =" + r.getRecordDuration());

			String measureId = RecordDataCache.formatMeasureUid(r.getMeasureTime() * 1000L, deviceId);
			r.setMeasureUID(measureId);
			if (recordsByUid.get(measureId) != null) {
				Record rec = recordsByUid.get(measureId);
				rec.setRecordUId(r.deviceRecordId);
				rec.setRecordDuration(r.getRecordDuration());
				// The stored duration is recomputed and flushed only when the device reports a
				// longer recording; otherwise only the id and recorded duration change in memory.
				if (rec.getDuration() < r.getRecordDuration()) {
					rec.setDuration();
					rec.invalidate();
					recordCache.flush(rec);
				}
				Log.v("RecordDataCache", "update record " + measureId + ", record id =" + rec.deviceRecordId + ", to duration" + rec.getRecordDuration() + "record="
						+ rec);
			} else if (r != null) {
				Log.v("RecordDataCache", "add record to mRecords " + measureId + ", record id =" + measureId + ", id =" + r.deviceRecordId);
				recordsByUid.put(measureId, r);
			}
		}
	}

	/**
	 * Returns null for a stored record that already has a positive record id. That record is still
	 * put into recordsByUid with the new deviceRecordId, and its stored rates, events and segments
	 * are loaded again, as a reconnect has cleared them. A new record is persisted and then read
	 * back, so the stored instance is returned.
	 */
	private Record createRecord(short deviceRecordId, long startTime) {
		// The UID is built from the start time the same way as in syncRecords and onMachineState,
		// so all three name one record alike.
		String measureId = RecordDataCache.formatMeasureUid(DataUtils.toDate((int) startTime).getTime(), deviceId);
		Record record = recordCache.readByMeasureUID(measureId);
		if (record != null) {
			record.deviceRecordId = deviceRecordId;
			recordsByUid.put(measureId, record);
			loadRecordDetail(record);
			LogFile.log("createRecord measureId =" + measureId + ", record =" + record + ", this=" + this + ", processid=" + Process.myPid());
			// 已经完成的数据， 不可修改
			if (record.getRecordID() != null && record.getRecordID() > 0) {
				record = null;
			}
		} else {
			record = new Record();
			record.setBelongAccount(AccountProxy.getInstance().getAccount());
			record.setActionFlag(1001);
			record.setStateFlag(1);

			record.deviceRecordId = deviceRecordId;
			record.setDcgType(26);

			record.setMeasureUID(measureId);
			record.invalidate();
			// The new record is persisted and read back, so the cached instance is the stored one.
			RecordCache.persist(record);
			record = recordCache.read(record.getMeasureUID());
			cacheRecord(record);
			Log.v("RecordDataCache", "create record " + measureId + ", record id =" + deviceRecordId);
			LogFile.log("create record " + measureId + ", record id =" + deviceRecordId + ", this=" + this + ", processid=" + Process.myPid());
		}
		return record;
	}

	/**
	 * Yields fourteen digits of local date and time followed by the first six device-id
	 * characters, 20 characters in all. A new formatter per call means no formatter state is
	 * shared between threads.
	 */
	public static String formatMeasureUid(long time, String deviceId) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(new Date(time)) + deviceId.substring(0, 6);
	}

	/**
	 * Synchronized with addEvent and the other locked methods, so the event lists are not changed
	 * while they are serialized. Returns null when no record is held under the UID.
	 */
	public synchronized Record saveRecord(String measureUId) {

		Log.v("RecordDataCache", "RelayEnd updateRecord" + currentMeasureUID);
		Record record = recordsByUid.get(measureUId);
		if (record == null) {
			return null;
		}

		Log.v("RecordDataCache", "RelayEnd generateEventBytes" + currentMeasureUID);
		// The total spans every list, so an event stored under both its type and its feel counts
		// twice.
		byte[] eventBytes = Event.writeSparseArrayList(eventsByType, countEvents());

		Log.v("RecordDataCache", "RelayEnd generateEventBytes" + currentMeasureUID + "event raw size=" + eventBytes.length);

		byte[] heartBytes = buildHeartRateBytes();
		if (heartBytes == null) {
			return null;
		}

		Log.v("RecordDataCache", "RelayEnd generateHeartRateBytes" + currentMeasureUID + "heartBytes raw size=" + heartBytes.length);

		record.setActionFlag(1001);
		record.setBelongAccount(AccountProxy.getInstance().getAccount());
		record.setDcgType(26);
		record.setEventList(eventBytes);
		record.setHeartThumbnail(heartBytes);
		record.setDuration();
		Log.e("RecordDataCache", "0605 [2] heartBytes duration= " + record.getDuration());
		record.invalidate();

		RecordCache.updateRecord(record);

		return record;
	}

	public Record getRecordByUid(String measureUid) {
		if (measureUid == null) {
			return null;
		} else {
			return recordsByUid.get(measureUid);
		}

	}

	public Record getCurrentRecord() {
		LogFile.log("measureUId=" + currentMeasureUID + ",this =" + this + ", processid =" + Process.myPid());
		return getRecordByUid(currentMeasureUID);
	}

	/**
	 * Returns null and leaves the open record untouched when the UID is unknown. Otherwise it
	 * closes the current record first, so no state from the previous record leaks in.
	 */
	public Record openRecord(String measureId) {
		Log.v("RecordDataCache", "[record] open record +" + measureId);
		Record record = recordsByUid.get(measureId);
		if (record == null) {
			return null;
		}

		closeRecord();

		currentMeasureUID = measureId;
		recordStartTime = record.getMeasureTime() * 1000;
		// recordEndTime stays zero, as closeRecord left it, when the record has no positive
		// duration.
		if (record.getDuration() > 0) {
			recordEndTime = recordStartTime + record.getDuration() * 1000;
		}

		// The file cache is opened before the record's own events, rates and segments are loaded;
		// events found in both sources are exact duplicates and are stored once.
		initFileCache(recordStartTime);

		loadRecordDetail(record);

		return record;
	}

	/**
	 * Resets the statics, closes the file cache and analyses, and empties every in-memory
	 * collection and both detectors; feel state is reset only by resetFeel.
	 */
	public synchronized void closeRecord() {

		LogFile.log("EVENT: closeRecord+");
		Log.i("RecordDataCache", "EVENT: closeRecord+");

		lastWaveTime = 0;
		currentMeasureUID = null;
		recordStartTime = 0;
		recordEndTime = 0;

		lastEvent = null;

		releaseCache();

		heartRateCache.clear();
		heartRates.clear();
		clearEventsByType();

		segmentsById.clear();

		waveCache.clear();
		eventDetector.reset();
		minuteEventDetector.reset();

		LogFile.log("EVENT: closeRecord-");
		Log.i("RecordDataCache", "EVENT: closeRecord-");
	}

	/**
	 * Each analysis instance is created only while its id is -1, so repeated calls reuse existing
	 * instances.
	 */
	public void startAnalysis(int mode, long duration) {

		if (primaryAnalysisId == -1)
			primaryAnalysisId = ecgAnalysis.initAnalysis(mode);

		if (secondaryAnalysisId == -1)
			secondaryAnalysisId = ecgAnalysis.initAnalysis(mode);

		// duration over 10000 marks a long recording, which makes the next initFileCache prime the
		// analyses and start block uploads.
		longRecording = duration > 10000;
	}

	/**
	 * Restores seconds 0 to 4 from file but feeds seconds 0 to 9; seconds 5 to 9 are analysed only
	 * if already in the wave cache. Each second's 250 samples become 500 little-endian bytes, and
	 * both analyses get the same data.
	 */
	private void feedInitialWaves() {
		restoreWaves(0, 5);
		for (int i = 0; i < 10; i++) {
			EcgWave wave = waveCache.getWave(i);
			if (wave != null) {
				byte[] data = new byte[500];
				for (int j = 0; j < 250; j++) {
					data[j * 2] = (byte) wave.ecgData[j];
					data[j * 2 + 1] = (byte) (wave.ecgData[j] >> 8);
				}
				ecgAnalysis.analysisWave(primaryAnalysisId, i, data, 0, 1);
				ecgAnalysis.analysisWave(secondaryAnalysisId, i, data, 0, 1);
			}
		}
	}

	public boolean needUpload() {
		return recordCache.needUpload();
	}

	private boolean active = true;

	/**
	 * Empties each list before clearing the map, so any list reference taken earlier is emptied
	 * too.
	 */
	private void clearEventsByType() {
		if (eventsByType == null || eventsByType.size() == 0) {
			return;
		}
		for (int i = 0; i < eventsByType.size(); i++) {
			eventsByType.valueAt(i).clear();
		}
		eventsByType.clear();
	}

	public int countEvents() {
		int count = 0;
		if (eventsByType == null || eventsByType.size() == 0) {
			return count;
		}
		for (int i = 0; i < eventsByType.size(); i++) {
			count += eventsByType.valueAt(i).size();
		}
		return count;
	}

	public int getPendingSegmentCount() {
		return historyMap.countFinishedMinutes();
	}

	/**
	 * Returns null only when no event lists exist. Otherwise the result ORs the types of every
	 * event happening in the window, e.g. types 0x2 and 0x8 give 0xA, and takes the nonzero feel
	 * of the last match. When nothing matches, it returns an Event with the default type and feel.
	 */
	public Event getEventInRange(int startTime, int duration) {

		Event event = new Event();
		if (eventsByType == null || eventsByType.size() == 0) {
			event = null;
		} else {

			for (int i = 0; i < eventsByType.size(); i++) {
				ArrayList<Event> events = eventsByType.valueAt(i);
				for (Event ev : events) {
					if (!ev.isHappen(startTime, duration))
						continue;

					event.type |= ev.type;

					if ((ev.feel & 0xf) != 0) {
						event.feel = ev.feel;
					}

				}
			}
		}
		return event;
	}

	/**
	 * Returns 0 when the record was loaded and -1 when it is null. Events go through addEvent, so
	 * duplicates are skipped and overlapping ones merged; segments are read from the database by
	 * the record's UID.
	 */
	public int loadRecordDetail(Record record) {

		int ret = 0;
		if (record != null) {

			Event[] events = record.getExtEvents();
			Log.v("RecordDataCache", "RelayEnd openLocalRecordDetail" + currentMeasureUID + "event  size=" + (events != null ? events.length : 0));
			Log.i("RecordDataCache", "EVENT: openLocalRecordDetail" + currentMeasureUID + "event  size=" + (events != null ? events.length : 0));
			addDeviceEvents(events, false);
			LogFile.log("openLocalRecordDetail" + currentMeasureUID + "event  size=" + (events != null ? events.length : 0));

			HeartRate[] hrs = record.getHeartRates();
			putHeartRates(hrs);

			EcgSegmentDao segmentDao = new EcgSegmentDao();
			List<EcgSegment> segments = segmentDao.getSegmentsByUid(record.getMeasureUID());
			if (segments != null) {
				for (EcgSegment segment : segments) {
					segmentsById.append(segment.getSegmentId(), segment);
				}
			}
		} else {
			LogFile.log("ERROR: openLocalRecordDetail record is NULL");
			ret = -1;
		}
		return ret;
	}

	/**
	 * A timestamp below 0x10000 is stored with rate 0. A rate already stored at the same timestamp
	 * is replaced.
	 */
	public void putHeartRate(final int timeStamp, final short data) {

		HeartRate hr = new HeartRate();

		short heartRate = data;

		// 没有心率时，也保存了
		if (timeStamp < 0x10000) {
			heartRate = 0;
		}

		hr.timeStamp = timeStamp;
		hr.heartRate = heartRate;

		heartRates.put(hr.timeStamp, hr);
	}

	/**
	 * Same rule as putHeartRate, but it zeroes the rate on the passed HeartRate object itself
	 * before storing it.
	 */
	public void putHeartRates(final HeartRate[] hrs) {

		if (hrs == null) {
			return;
		}
		synchronized (this) {
			for (final HeartRate hr : hrs) {
				// 没有心率时，也保存了
				if (hr.timeStamp < 0x10000) {
					hr.heartRate = 0;
				}
				heartRates.put(hr.timeStamp, hr);
			}
		}
	}

	/**
	 * 1440 minutes times two big-endian bytes. Minute i is looked up at the converted timestamp of
	 * i times 60000 ms, e.g. minute 2 is keyed by 120000 ms and lands in bytes 4 and 5. Minutes
	 * with no rate stay zero.
	 */
	private byte[] buildHeartRateBytes() {
		byte[] heartBytes = new byte[24 * 60 * 2];
		Arrays.fill(heartBytes, (byte) 0);
		for (int i = 0; i < 24 * 60; i++) {
			int timeStamp = i * 1000 * 60;
			timeStamp = EcgTimeUtil.convertTimeStamp((long) timeStamp);
			HeartRate hr = heartRates.get(timeStamp);
			if (hr != null) {
				heartBytes[i * 2] = (byte) (hr.heartRate >> 8);
				heartBytes[i * 2 + 1] = (byte) (hr.heartRate);
			}
		}
		return heartBytes;
	}

	public void addDeviceEvents(Event[] events, boolean autoUpload) {
		if (events == null) {
			return;
		}

		synchronized (this) {
			Log.d("RecordDataCache", "[device] Event length =" + events.length);
			for (Event event : events) {
				Log.d("RecordDataCache", "[device] Event event =" + EcgTimeUtil.convertTimeStamp(event.timeStamp) / 1000);
				addEvent(event);
			}
		}
	}

	/**
	 * addEvent returns false only when the event merged into an overlapping one, so the wave is
	 * exported for new events and for exact duplicates alike.
	 */
	public void addEvents(ArrayList<Event> events) {
		for (Event event : events) {
			if (addEvent(event)) {
				ecgCache.exportWave(event, recordStartTime);
			}
		}
	}

	/**
	 * Events with a nonzero type are matched against their type list: an exact duplicate is
	 * skipped, an event overlapping another widens the first one found, and anything else is
	 * appended. A nonzero feel also files the event under 0xff00 ORed with the feel, e.g. feel 6
	 * under 0xff06, where only exact duplicates are skipped.
	 */
	public boolean addEvent(Event event) {
		synchronized (this) {
			boolean ret = true;
			Event ev = null;
			if (event.type != 0) {
				ArrayList<Event> events = eventsByType.get(event.type);
				if (events == null) {
					events = new ArrayList<Event>();
					eventsByType.put(event.type, events);
				}

				if (!containsEvent(events, event)) {
					ev = findOverlappingEvent(events, event);
					if (ev == null) {
						events.add(event);
					} else {
						mergeEvents(event, ev);
						ret = false;
					}
				}
			}

			int feel = event.feel & 0xf;
			if (feel != 0) {
				feel = 0xff00 | feel;
				ArrayList<Event> events = eventsByType.get(feel);
				if (events == null) {
					events = new ArrayList<Event>();
					eventsByType.put(feel, events);
				}
				if (!containsEvent(events, event)) {
					events.add(event);
				}
			}
			int endTime = event.getEndTime();
			// lastEvent keeps the event with the latest end time; after a merge it points to the
			// widened stored event, but the comparison uses the incoming event's end.
			if (lastEvent == null || endTime > lastEvent.getEndTime()) {
				lastEvent = ev != null ? ev : event;
			}

			return ret;
		}
	}

	public Event getLastEvent() {
		return lastEvent;
	}

	/**
	 * Counts as a duplicate only when both raw timestamp and duration are equal.
	 */
	private boolean containsEvent(ArrayList<Event> events, Event event) {
		for (Event ev : events) {
			if (ev.timeStamp == event.timeStamp && ev.duration == event.duration) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares in converted milliseconds and returns the first overlapping event in list order, or
	 * null.
	 */
	private Event findOverlappingEvent(ArrayList<Event> events, Event event) {

		for (Event ev : events) {
			long startTime = EcgTimeUtil.convertTimeStamp(event.timeStamp);
			long endTime = event.duration * 1000L + startTime;

			long evTime = EcgTimeUtil.convertTimeStamp(ev.timeStamp);
			long evEnd = ev.duration * 1000L + evTime;

			boolean overlap = overlaps(startTime, endTime, evTime, evEnd);

			if (overlap) {
				return ev;
			}
		}
		return null;
	}

	/**
	 * Endpoints are inclusive, so touching intervals overlap: [0, 1000] and [1000, 2000] match
	 * because 1000 lies in both.
	 */
	public static boolean overlaps(long testStart, long testEnd, long refStart, long refEnd) {

		boolean overlap = (testStart >= refStart && testStart <= refEnd)
				|| (testEnd >= refStart && testEnd <= refEnd)
				|| (refStart >= testStart && refStart <= testEnd)
				|| (refEnd >= testStart && refEnd <= testEnd);
		return overlap;
	}

	/**
	 * Widens dst to the union of both spans and leaves src unchanged. Example: src at 10 s for 5 s
	 * is [10000, 15000] and dst is [12000, 20000], so dst becomes start 10000 with duration 10.
	 * The duration is truncated to whole seconds and cast to short.
	 */
	public static void mergeEvents(Event src, Event dst) {

		long srcStart = EcgTimeUtil.convertTimeStamp(src.timeStamp);
		long dstStart = EcgTimeUtil.convertTimeStamp(dst.timeStamp);

		long srcEnd = src.duration * 1000L + srcStart;
		long dstEnd = dst.duration * 1000L + dstStart;

		long merStart = srcStart < dstStart ? srcStart : dstStart;
		long merEnd = srcEnd > dstEnd ? srcEnd : dstEnd;

		dst.timeStamp = EcgTimeUtil.convertTimeStamp(merStart);
		dst.duration = (short) ((merEnd - merStart) / 1000);

	}

	/**
	 * Returns null when none of the 30 seconds before index is present. Otherwise the segment is
	 * saved to the database and put in segmentsById, replacing any segment already held at that
	 * index. Its event type and feel come from the 15 seconds starting at index.
	 */
	public EcgSegment createSegment(int index, byte[] audioData) {

		Log.v("RecordDataCache", "RelayEnd createSegment" + index + "audio len =" + audioData);
		byte[] segmentBytes = buildSegmentBytes(index);

		if (segmentBytes == null) {
			return null;
		}

		EcgSegmentDao segmentDao = new EcgSegmentDao();

		int timeStamp = EcgTimeUtil.convertTimeStamp((long) (index * 1000));

		Event event = getEventInRange(timeStamp, 15);

		EcgSegment segment = new EcgSegment();
		segment.setMeasureUID(currentMeasureUID);
		segment.setSegmentId(index);
		segment.setStateFlag(1);
		segment.setEventType(event != null ? event.type : 0);
		segment.setFeelType(event != null ? event.feel & 0xf : 0);
		segment.setEcgSegments(segmentBytes);
		segment.setBelongAccount(AccountProxy.getInstance().getAccount());
		segment.setNote(audioData);
		segment.invalidate();

		segmentDao.saveSegment(segment);

		segmentsById.put(index, segment);

		return segment;
	}

	public EcgWave getEcgWave(Integer index) {
		return waveCache.getWave(index);
	}

	public HeartRate getHeartRate(Integer index) {
		return heartRateCache.get(index);
	}

	public void resetFeel() {
		feelType = 0;
		feelAccumulator = 0;
		feelStartTime = 0;
	}

	// 从 index 前 30 秒开始，读取 30 秒的波形数据
	private byte[] buildSegmentBytes(int index) {
		Log.v("RecordDataCache", "RelayEnd generateEcgSegmentBytes" + index);
		// 7500 samples are 30 seconds at 250 samples each. Nothing is built when no second is
		// present; a missing second leaves zeros in its slot.
		short ecgData[] = new short[7500];
		// Slot j holds second j / 250 + index - 30, so index 100 takes seconds 70 to 99.
		int timeStamp = index * 250;
		timeStamp -= 30 * 250;
		int len = 250;
		int dataLen = 0;
		for (int j = 0; j < 7500; j += 250) {
			int time = j + timeStamp;
			EcgWave wave = waveCache.getWave(time / 250);
			if (wave != null) {
				for (int k = 0; k < len; k++) {
					ecgData[j + k] = wave.ecgData[k];
				}
				dataLen += len;
			}
		}
		byte[] segmentBytes = null;
		Log.v("RecordDataCache", "RelayEnd generateEcgSegmentBytes result = " + dataLen);
		if (dataLen != 0) {
			// Samples are written low byte first, 15000 bytes for the 7500 samples.
			segmentBytes = new byte[ecgData.length * 2];
			for (int i = 0; i < ecgData.length; i++) {
				segmentBytes[i * 2] = (byte) ecgData[i];
				segmentBytes[i * 2 + 1] = (byte) (ecgData[i] >> 8);
			}
		}
		Log.v("RecordDataCache", "RelayEnd generateEcgSegmentBytes result = " + DataUtils.bytesToString(segmentBytes));
		return segmentBytes;
	}

	/**
	 * The start time and current UID are set before createRecord, which can return null for a
	 * record that already has a positive record id.
	 */
	public Record onMachineState(MachineState machineState) {
		Date startDate = DataUtils.toDate(machineState.startTime);
		recordStartTime = startDate.getTime();
		currentMeasureUID = RecordDataCache.formatMeasureUid(recordStartTime, deviceId);
		LogFile.log("EVENT: addMachineState: currentMeasureUID = " + currentMeasureUID + ", this=" + this + ", processid=" + Process.myPid());

		return createRecord((short) machineState.currentRecord, machineState.startTime);
	}

	public void onVrg(VRG vrg) {

		// Only a timestamp whose low 17 bits are zero stores a heart rate and saves the current
		// record; any other VRG is ignored.
		if ((vrg.timeStamp & 0x1FFFF) == 0) {

			putHeartRate(vrg.timeStamp, vrg.heartRate);
			saveRecord(currentMeasureUID);
		}
	}

	/**
	 * Active events are taken before the detector is reset, then added, exported and saved with
	 * the record.
	 */
	public void flushPendingEvents() {
		ArrayList<Event> events = eventDetector.getActiveEvents();
		eventDetector.reset();
		addEvents(events);

		saveRecord(currentMeasureUID);
	}

	/**
	 * The end time is the wall clock at this call, and the duration is whole seconds since
	 * recordStartTime; without a current record only recordEndTime changes.
	 */
	public void finishRecord() {
		recordEndTime = System.currentTimeMillis();

		Record record = getCurrentRecord();
		if (record != null) {
			flushPendingEvents();
			eventDetector.reset();
			uploader.reset();
			record.setDuration((recordEndTime - recordStartTime) / 1000);
			RecordCache.persist(record);
		}

	}

	/**
	 * Waves are always stored (ecg files, wave cache, uploader, history map), but only a wave
	 * whose second index is not below the last analysed one is analysed and turned into a VRG. An
	 * older, replayed second is stored and null is returned. Nothing happens at all until
	 * recordStartTime is set.
	 */
	public VRG processWave(EcgWave wave, boolean isSdRam) {

		if (recordStartTime <= 0) {
			return null;
		}

		int time = EcgTimeUtil.convertTimeStamp((long) (wave.timeStamp * 1000));

		VRG vrg = null;

		if (!initialized) {
			initFileCache(recordStartTime);
		}

		ecgCache.writeWave(wave);
		waveCache.putWave(wave);

		uploader.writeBlock(wave);

		if (isSdRam) {
			historyMap.onHistorySave(wave.timeStamp);

		} else {

			historyMap.onWaveSave(wave.timeStamp);

		}

		// Only seconds at or after the last analysed one reach the analysis; an equal second is
		// analysed again.
		if (wave.timeStamp >= lastWaveTime) {
			// 判断不连贯的帧数
			if (wave.timeStamp != (lastWaveTime + 1)) {
				lastGapTime = wave.timeStamp;
			} else {
				if (wave.timeStamp > (lastGapTime + 6)) {
					lastGapTime = 0;
				}
			}

			lastWaveTime = wave.timeStamp;

			byte[] data = new byte[500];

			for (int j = 0; j < 250; j++) {
				data[j * 2] = (byte) wave.ecgData[j];
				data[j * 2 + 1] = (byte) (wave.ecgData[j] >> 8);
			}

			EcgResult result = ecgAnalysis.analysisWave(primaryAnalysisId, wave.timeStamp, data, 0, 1);

			// -1 stands for no heart rate both in the files and in the VRG.
			int heartRate = result == null ? -1 : result.heartRate;
			// No result counts as a second with no event and poor quality.
			if (result == null) {
				result = new EcgResult();
			}

			Log.v("RecordDataCache", "wave [" + wave.timeStamp + "], heartrate=[" + heartRate + "], event=[" + result.event + "]");

			HeartRate hr = new HeartRate();
			hr.timeStamp = time;
			hr.heartRate = (short) heartRate;

			ecgCache.writeHeartRate(wave.timeStamp, (short) heartRate);

			heartRateCache.put(hr);

			// Second 59 of each minute supplies that minute's rate, keyed by the minute's start:
			// second 179 stores it under the converted timestamp of second 120.
			if ((wave.timeStamp % 60) == 59) {

				hr.timeStamp = EcgTimeUtil.convertTimeStamp((long) ((wave.timeStamp - 59) * 1000));
				heartRates.put(hr.timeStamp, hr);
			}

			// Bit 16 marks a dropped electrode and 0x20 an analysis quality below 70; both go to
			// the event detector.
			int quality = 0;
			if (wave.drop) {
				quality |= 16;
			}

			if (result.quality < 70) {
				quality |= 0x20;
			}

			// Finished events are added, written and saved at once. Otherwise every 15th second
			// stores the events still in progress, so a long event is persisted before it ends.
			ArrayList<Event> events = eventDetector.updateEvents(wave.timeStamp, result.event, quality, result.eventDelay);

			if (events.size() > 0) {
				addEvents(events);
				for (Event ev : events) {
					ecgCache.writeEvent(ev);
				}

				saveRecord(currentMeasureUID);

			} else if ((wave.timeStamp % 15) == 0) {
				events = eventDetector.getActiveEvents();
				if (events.size() > 0) {
					for (Event ev : events) {
						addEvent(ev);
						ecgCache.writeEvent(ev);
					}

					saveRecord(currentMeasureUID);

				}
			}

			if (feelType != 0) {

				// markFeel normally sets the start; a zero start takes the current second instead.
				if (feelStartTime == 0) {
					feelStartTime = wave.timeStamp;
				}

				// The feel event is added once 15 seconds have passed: marked at 100000 ms, it
				// starts at second 100 with duration 15 and is added at second 115.
				if (wave.timeStamp >= (feelStartTime + 15)) {

					Event ev = new Event();
					ev.timeStamp = EcgTimeUtil.convertTimeStamp((long) (feelStartTime * 1000));
					ev.feel = feelType;
					ev.duration = 15;
					addEvent(ev);
					ecgCache.writeEvent(ev);

					feelAccumulator = 0;
					feelType = 0;
					feelStartTime = 0;
				}
			}

			// Layout: bytes 0 to 3 hold the converted time, 4 to 7 the feel accumulator and 8 and
			// 9 the heart rate. Bytes 10 to 12 stay zero.
			data = new byte[179];

			ByteCodec.putInt(time, data, 0);
			ByteCodec.putInt(feelAccumulator, data, 4);
			DataUtils.writeShort((short) heartRate, data, 8);

			// 每 3 个采样点取 1 个
			for (int i = 0; i < 249; i++) {
				if ((i % 3) == 0) {
					int j = i / 3;
					data[j * 2 + 13] = (byte) wave.ecgData[i];
					data[j * 2 + 13 + 1] = (byte) (wave.ecgData[i] >> 8);
				}
			}

			vrg = new VRG(data, 0, data.length);
			vrg.quality = result.quality;
			vrg.event = result.event;
			vrg.electrodeDrop = wave.drop;
		}

		return vrg;
	}

	/**
	 * Each second from file is put into the wave cache, then the heart rates of the same range are
	 * restored.
	 */
	public void restoreWaves(int timeStamp, int len) {
		for (int i = 0; i < len; i++) {
			EcgWave wave = ecgCache.readWave(timeStamp + i);
			waveCache.putWave(wave);
		}
		restoreHeartRates(timeStamp, len);
	}

	/**
	 * Reads hrs[0] to hrs[len - 1], so a non-null result must hold at least len entries.
	 */
	public void restoreHeartRates(int startIndex, int len) {
		HeartRate[] hrs = ecgCache.readHeartRates(startIndex, len);
		if (hrs != null) {
			for (int i = 0; i < len; i++) {
				heartRateCache.put(hrs[i]);
			}
		}
	}

	/**
	 * timeStamp is in milliseconds and is stored as whole seconds; the next waves in processWave
	 * turn it into a feel event.
	 */
	public void markFeel(int timeStamp) {
		feelType = 6;
		feelStartTime = timeStamp / 1000;
	}

	/**
	 * Re-analyses 72 seconds from the minute's start, 12 seconds past its end, with the secondary
	 * analysis and a freshly reset detector. Minute 3 covers seconds 180 to 251. Missing seconds
	 * are logged and skipped.
	 */
	@Override
	public void onMinuteSaved(int minuteIndex) {
		int waveMinuteStart = minuteIndex * 60;
		minuteEventDetector.reset();
		for (int i = 0; i < 72; i++) {
			int index = waveMinuteStart + i;
			EcgWave wave = waveCache.getWave(index);
			if (wave != null) {

				byte[] data = new byte[500];
				for (int j = 0; j < 250; j++) {
					data[j * 2] = (byte) wave.ecgData[j];
					data[j * 2 + 1] = (byte) (wave.ecgData[j] >> 8);
				}
				EcgResult result = ecgAnalysis.analysisWave(secondaryAnalysisId, wave.timeStamp, data, 0, 1);

				int heartRate = result == null ? -1 : result.heartRate;
				if (result == null) {
					result = new EcgResult();
				}

				HeartRate hr = new HeartRate();
				hr.timeStamp = EcgTimeUtil.convertTimeStamp((long) (index * 1000));
				hr.heartRate = (short) heartRate;

				ecgCache.writeHeartRate(index, (short) heartRate); // 保存秒数据

				heartRateCache.put(hr);

				// At second 59 the rate is also written at the minute's start and stored in
				// heartRates: second 239 writes it at 180 too.
				if ((wave.timeStamp % 60) == 59) {
					ecgCache.writeHeartRate(index, (short) heartRate); // 保存分钟数据

					// Moving index to the minute start is safe for the loop, which counts with i.
					index -= index % 60;
					ecgCache.writeHeartRate(index, (short) heartRate); // 保存分钟数据

					hr.timeStamp = EcgTimeUtil.convertTimeStamp((long) (index * 1000));

					heartRates.put(hr.timeStamp, hr);
				}
				int quality = 0;
				if (wave.drop) {
					quality |= 16;
				}

				if (result.quality < 70) {
					quality |= 0x20;
				}

				ArrayList<Event> events = minuteEventDetector.updateEvents(wave.timeStamp, result.event, quality, result.eventDelay);
				addEvents(events);
				for (Event ev : events) {
					ecgCache.writeEvent(ev);
				}

			} else {
				Log.e("RecordDataCache", "ERROR wave " + index);
			}
		}

		// Events still open after the window are added and written too, and then the record is
		// saved.
		ArrayList<Event> events = minuteEventDetector.getActiveEvents();
		addEvents(events);
		for (Event ev : events) {
			ecgCache.writeEvent(ev);
		}
		saveRecord(currentMeasureUID);
	}

}
