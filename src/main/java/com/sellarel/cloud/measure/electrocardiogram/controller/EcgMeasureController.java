/*
 * Runs an ECG measurement screen: it opens or restores a record, fetches a contact's newest record
 * from the server, downloads that record's segments and routes device messages into the shared
 * record cache. attach must run before startMeasure, because startMeasure and most other methods
 * use the device controller and record cache that attach sets. detach removes pending handler
 * messages, stops an active session and clears those fields. Segment state is read from the
 * controller's own segment list first and from the cache's segment map second. While the device
 * controller reports state 3, restoring, recording, heart-rate requests and device messages are
 * refused or ignored.
 */
package com.sellarel.cloud.measure.electrocardiogram.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sellarel.cloud.base.MeasureListener;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.task.QueryRecordTask;
import com.sellarel.cloud.base.controller.module.ModuleManager;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.measure.electrocardiogram.EcgMeasureFragment;
import com.sellarel.cloud.measure.electrocardiogram.cache.EcgSegmentCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram.cache.RecordDataCache;
import com.sellarel.framework.AppLog;
import com.sellarel.framework.network.NetworkResponse;
import com.sellarel.framework.data.cache.AbstractCache;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.data.controller.AbstractController;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.MachineState;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgRecordController;
import com.sellarel.mcloud.util.DataUtils;
import com.sellarel.mcloud.util.MeasureUidUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EcgMeasureController extends AbstractController {

    /**
     * Set to the signed-in account on each startMeasure call, or to the contact id from the bundle
     * when a contact's newest record is opened. In the contact case isAccountChanged then reports
     * a change whenever that id differs from the signed-in one.
     */
    private int accountId;
    /**
     * Shared record cache, set in attach and nulled in detach. The handler and the fetch callback
     * return early when it is null, so responses that arrive after detach are dropped.
     */
    private RecordDataCache measureCache = null;
    private Record record;

    /**
     * Loads a record's segments in the state-3 path of startMeasure and clears stored ECG bytes in
     * detach.
     */
    private EcgSegmentCache segmentStore = new EcgSegmentCache();
    /**
     * Null until startMeasure loads segments or downloadSegments replaces them; isSegmentReady and
     * isSegmentSaved search this list before the cache map.
     */
    private List<EcgSegment> segments;

    /**
     * Kept in fields so the handler's timed refetch can reuse loadCallback and the fetch
     * completion can pass resultCallback to downloadSegments.
     */
    private TaskCallback loadCallback;
    private TaskCallback resultCallback;

    private DeviceController deviceController = null;

    /**
     * Set by startRecording; detach stops and releases the device and resets the cache only while
     * this is true.
     */
    private boolean measuring = false;
    private boolean restored = false;

    @Override
    protected AbstractCache createCache() {
        // The returned cache is bound to the signed-in account; readRecord casts getCache() back
        // to RecordCache, so this must stay a RecordCache.
        return newRecordCache();
    }

    @Override
    protected Fragment createFragment(int dataAccountId) {
        super.createFragment(dataAccountId);
        return new EcgMeasureFragment();
    }

    protected RecordCache newRecordCache() {
        RecordCache cache = new RecordCache();
        cache.setAccountAttached(AccountProxy.getInstance().getAccount());
        return cache;
    }

    /**
     * Must run before startMeasure, which calls deviceController and measureCache without null
     * checks.
     */
    public void attach(MeasureListener v) {
        measureCache = RecordDataCache.getInstance();
        deviceController = DeviceController.getInstance();
        deviceController.attach(v);
    }

    public void detach(MeasureListener v) {
        // Pending refetch messages are removed first so no delayed fetch starts after teardown.
        handler.removeCallbacksAndMessages(null);
        if (segments != null) {
            segments.clear();
            segments = null;
        }
        if (measuring) {
            measuring = false;
            if (deviceController != null) {
                // Teardown order: the device is stopped with -1 and released, then the record's
                // stored ECG bytes are cleared and the shared cache is reset.
                deviceController.stopMeasure(-1);
                deviceController.release();
            }
            if (measureCache != null) {
                segmentStore.clearEcgBytes(record.getMeasureUID());
                measureCache.reset();
            }
        }
        record = null;
        if (deviceController != null) {
            deviceController.detach(v);
            deviceController = null;
        }
        measureCache = null;
    }

    /**
     * 开始测量或打开测量记录
     * <p/>
     * {@link Bundle} 为空或不含 measureUID 时，恢复当前的测量记录；
     * measureUID 为 lastest_measureuid 时，打开由 contactPersonId 指定的联系人最新的测量（contactPersonId 为0时失败）；
     * 否则打开由 measureUID 指定的记录
     */

    public boolean startMeasure(Bundle bundle, TaskCallback loadCallback,
            TaskCallback resultCallback, TaskCallback downloadCallback) {

        // Reset on every call so isRestored reflects only the most recent start.
        restored = false;

        accountId = (int) AccountProxy.getInstance().getAccount().getId();
        if (bundle == null || !bundle.containsKey("measureUID")) {
            // 恢复当前的测量记录
            if (deviceController.getState() == 3) {
                // Restoring is refused while the device controller reports state 3.
                return false;
            }

            record = measureCache.getCurrentRecord();
            if (record == null) {
                return false;
            }

            // set device record id
            if (record.deviceRecordId > 0) {
                // Only a positive device record id is loaded into the device.
                deviceController.loadRecord(record.deviceRecordId);
            }

            // The reporter gets the cache's segment map keyed from
            // RecordDataCache.currentStartTime, then event counts are recomputed from the cache.
            EcgReporter.getInstance()
                    .setSegmentMap(RecordDataCache.currentStartTime, measureCache.segments);
            EcgReporter.getInstance().refresh();
            measureCache.computeEventCount();

            restored = true;
        } else {
            // 打开测量记录
            if (TextUtils.equals(bundle.getString("measureUID"),
                    "lastest_measureuid")) {
                // 打开联系人最新的测量
                accountId = bundle.getInt(TemporaryData.CONTACT_PERSON_ID);
                if (accountId == 0) {
                    return false;
                }
                // This branch returns true before the fetch finishes; the record arrives later
                // through loadCallback, and segments through resultCallback.
                this.loadCallback = loadCallback;
                this.resultCallback = resultCallback;
                fetchRecord(accountId, this.loadCallback);
            } else {
                // 由measureUID指定 要打开的记录
                String measureUID = bundle.getString("measureUID");
                // Reads the stored record by UID; an unknown UID makes startMeasure return false.
                record = readRecord(measureUID);
                if (record == null) {
                    return false;
                }

                if (deviceController.getState() == 3) {
                    long time = record.getMeasureTime();
                    Event[] events = record.getExtEvents();
                    HeartRate[] heartRates = record.getHeartRates();

                    // In state 3 segments come from local storage and the reporter is fed
                    // directly, with the measure time converted from seconds to milliseconds (1000
                    // s becomes 1000000).
                    segments = segmentStore.loadSegments(record.getMeasureUID());

                    EcgReporter.getInstance().setHeartRates(heartRates);
                    EcgReporter.getInstance().setSegmentList(time * 1000L, segments);
                } else {
                    // Otherwise the record goes into the shared cache, is opened, segments are
                    // downloaded and a recording session is started, which sets measuring.
                    measureCache.cacheRecord(record);
                    measureCache.openRecord(measureUID);

                    EcgReporter.getInstance().setSegmentMap(RecordDataCache.currentStartTime,
                            measureCache.segments);
                    EcgReporter.getInstance().refresh();

                    downloadSegments(record, downloadCallback);
                    startRecording();
                }

            }
        }
        return true;
    }

    public boolean isRestored() {
        return restored;
    }

    public boolean isAccountChanged() {
        // Compares the id captured by startMeasure with the account signed in now.
        long currentAccountId = AccountProxy.getInstance().getAccount().getId();
        if (accountId != currentAccountId) {
            return true;
        }
        return false;
    }

    public Record getRecord() {
        return record;
    }

    public void reloadRecord() {
        if (record != null) {
            // The device record id is carried over from the old object onto the freshly read one.
            short recordId = record.deviceRecordId;
            record = readRecord(record.getMeasureUID());
            record.deviceRecordId = recordId;
        }
    }

    public Record readRecord(String measureUID) {
        return ((RecordCache) getCache()).read(measureUID);
    }

    public void startRecording() {
        if (deviceController.getState() == 3
                || record == null) {
            return;
        }

        // The session name uses the measure UID from index 14 on, so the UID must be at least 14
        // characters long; a 20-character UID contributes its last 6.
        String sessionName = "mCloud-E-"
                + record.getMeasureUID().substring(14);
        deviceController.setSessionName(sessionName);
        measuring = true;
    }

    public int getDeviceState() {
        return deviceController.getState();
    }

    public void requestHeartRate(int segmentId) {
        if (deviceController.getState() != 3) {
            // Sent only outside state 3; dispatchMessage treats answers for command 57 as
            // HeartRate arrays for the current record.
            deviceController.sendCommand(57, segmentId);
        }
    }

    public boolean isSegmentReady(long timing) {
        // 每段数据 30 秒
        int segmentId = (int) (timing / 30000L);
        if (segments != null) {
            for (EcgSegment segment : segments) {
                if (segment.getSegmentId() == segmentId) {
                    // The first matching entry in the controller's own list decides, even if the
                    // cache map holds a different flag for that id.
                    return segment.getStateFlag().intValue() == 1;
                }
            }
        }
        // Falls back to the cache map; an id found in neither place gives false.
        EcgSegment segment = measureCache.segments.get(segmentId);
        if (segment != null) {
            return segment.getStateFlag().intValue() == 1;
        }
        return false;
    }

    public boolean isSegmentSaved(long timing) {
        // Same lookup as isSegmentReady but for flag 2; for example 59999 ms maps to segment 1.
        int segmentId = (int) (timing / 30000L);
        if (segments != null) {
            for (EcgSegment segment : segments) {
                if (segment.getSegmentId() == segmentId) {
                    return segment.getStateFlag().intValue() == 2;
                }
            }
        }
        EcgSegment segment = measureCache.segments.get(segmentId);
        if (segment != null) {
            return segment.getStateFlag().intValue() == 2;
        }
        return false;
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this controller; only message 291 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (measureCache == null)
                return;
            switch (msg.what) {
            case 291:
                // 定时重新获取联系人最新的记录
                fetchRecord(accountId, loadCallback);
                break;
            }
        }
    };

    private void fetchRecord(int accountId, TaskCallback callback) {
        // On a Record result the record is cached, opened and updated, and the field is set to the
        // cache's copy while the callback receives the downloaded object. A non-Record or null
        // result reports 10005 and schedules no further fetch.
        downloadRecord(accountId, new TaskCallback() {
            @Override
            public void onComplete(int failCode, Object result) {
                if (measureCache == null)
                    return;
                if (result == null || !(result instanceof Record)) {
                    callback.onComplete(10005, null);
                    return;
                }

                Record record = (Record) result;
                measureCache.cacheRecord(record);
                measureCache.openRecord(record.getMeasureUID());
                measureCache.updateRecord(record.getMeasureUID());
                // Assigns the outer field; the local variable above shadows it.
                EcgMeasureController.this.record = measureCache
                        .getRecord(record.getMeasureUID());

                callback.onComplete(0, record);

                downloadSegments(record, resultCallback);

                // Each successful fetch schedules the next one 180000 ms later until detach
                // removes the message.
                handler.sendEmptyMessageDelayed(
                        291, 3 * 60 * 1000);
            }
        });
    }

    public static void downloadRecord(int accountId, TaskCallback callback) {
        // The access token comes from the signed-in account, while accountId selects whose records
        // are queried.
        String accessToken = AccountProxy.getInstance().getAccount().getAccessToken();
        QueryRecordTask task = new QueryRecordTask(accessToken,
                "ecg", null, null, null, 1, null, "desc",
                accountId);
        task.setTaskHost(new TaskListener() {
            @Override
            public void onPostExecute(int failCode, BaseTask result) {
                super.onPostExecute(failCode, result);
                if (callback != null) {
                    // With a null callback the response is never read.
                    NetworkResponse response = (NetworkResponse) result;
                    try {
                        // Only the first record of the "down" array is passed on. A missing, empty
                        // or unreadable array yields a null result with failCode 0.
                        if (response.getJson() != null && response.getJson().has("down")) {
							List<Record> records = Record.createRecordList(response.getJson().getJSONArray("down"), AccountProxy.getInstance().getAccount());
							if (records != null && records.size() > 0)
								callback.onComplete(0, records.get(0));
							else
								callback.onComplete(0, null);
						} else {
							callback.onComplete(0, null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onComplete(0, null);
					}
                }
            }
        });
        task.execute();
    }

    public List<EcgSegment> getSegments() {
        return segments;
    }

    public void downloadSegments(final Record record,
            final TaskCallback callback) {
        // Downloads through the ECG module's cache controller, which must be an
        // EcgRecordController, using the record's UID and record id.
        EcgRecordController controller = (EcgRecordController) ModuleManager
                .getInstance().getModule(MeasureType.ECG).getCacheController();
        controller.downloadSegments(record.getMeasureUID(), record.getRecordID(), null,
                new TaskListener() {
                    @Override
                    public void onPostExecute(int failCode, BaseTask result) {
                        // Only failCode 0 is read. Any other code is handed to the callback with
                        // no result.
                        switch (failCode) {
                        case 0:
                            NetworkResponse response = (NetworkResponse) result;
                            try {
                                AppLog.log("ecgResultController",
                                        "download segments +");
                                if (response != null) {
                                    JSONArray segmentsJson = response.getJson()
                                            .getJSONArray("root");
                                    // Downloaded segments are bound to a fresh Account that
                                    // carries only accountId.
                                    Account account = new Account();
                                    account.setId(accountId);
                                    // The downloaded list replaces the controller's own segment
                                    // list, which isSegmentReady and isSegmentSaved check before the
                                    // cache map.
                                    if (segments != null) {
                                        segments.clear();
                                    }
                                    segments = EcgSegment.createEcgSegment(segmentsJson,
                                            account);

                                    // This local store shadows the field of the same name.
                                    EcgSegmentCache segmentStore = new EcgSegmentCache();
                                    for (EcgSegment segment : segments) {
                                        // Segments whose id is already in the cache map are kept
                                        // as cached and not saved again; only new ids get a UID
                                        // and are stored.
                                        if (measureCache.segments.get(segment
                                                .getSegmentId()) == null) {
                                            // A segment's UID comes from the record's start time
                                            // plus 30 seconds per segment, in milliseconds. For
                                            // example, a measure time of 1000 s and segment 2 give
                                            // 1000 + 60 = 1060 s, so MeasureUidUtil.fromTime gets 1060000.
                                            segment.setMeasureUID(MeasureUidUtil
                                                    .fromTime(1000
                                                            * (record
                                                                    .getMeasureTime() + 30
                                                                    * segment
                                                                            .getSegmentId())));
                                            segment.setEcgMeasureUID(record
                                                    .getMeasureUID());
                                            measureCache.segments.put(
                                                    segment.getSegmentId(),
                                                    segment);
                                            segmentStore.saveSegment(segment);
                                        }
                                    }
                                    // Event counts are recomputed after merging, and the callback
                                    // receives the whole cache map rather than only the downloaded
                                    // list.
                                    measureCache.computeEventCount();
                                    callback.onComplete(0,
                                            measureCache.segments);
                                    AppLog.log("ecgResultController",
                                            "download segments -");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            if (callback != null) {
                                callback.onComplete(failCode, null);
                            }
                            break;
                        }
                    }
                });
    }

    public void dispatchMessage(Message msg) {
        // All device messages are ignored while the device controller reports state 3.
        if (deviceController.getState() == 3) {
            return;
        }

        Record record;

        // arg1 packs both a command and a device record id, decoded by the DeviceController
        // helpers; the 514 branch decodes the command again with the same call.
        int cmd = DeviceController.getCommand(msg.arg1);
        int recordId = DeviceController.getRecordId(msg.arg1);
        switch (msg.what) {
        case 514:
            switch (DeviceController.getCommand(msg.arg1)) {
            case 1024:
                MachineState machineState = (MachineState) msg.obj;
                // The machine start time is reduced to seconds so it can be compared with the
                // record's measure time; for example 1000000 ms gives 1000, matching a measure
                // time of 1000.
                long startTime = DataUtils.toDate(machineState.startTime)
                        .getTime() / 1000;
                Record currentRecord = measureCache.getCurrentRecord();
                if (currentRecord != null && startTime == currentRecord.getMeasureTime()) {
                    // Only a record with a matching start time takes the device's current record
                    // id.
                    currentRecord.deviceRecordId = (short) machineState.currentRecord;
                }
                break;
            case 15:
                // Record arrays are merged into the cache; any other payload is ignored.
                if (msg.obj instanceof Record[]) {
                    measureCache.mergeRecords((Record[]) msg.obj);
                }
                break;
            case 57:
                if (msg.obj != null) {
                    // Heart rates and events for any other device record id, or with no current
                    // record, are dropped.
                    if (measureCache.getCurrentRecord() != null && measureCache.getCurrentRecord().deviceRecordId == recordId) {
                        HeartRate[] heartRates = (HeartRate[]) msg.obj;
                        measureCache.addHeartRates(heartRates);
                    }
                }
                break;
            case 56:
                if (msg.obj != null) {
                    if (measureCache.getCurrentRecord() != null && measureCache.getCurrentRecord().deviceRecordId == recordId) {
                        Event[] events = (Event[]) msg.obj;
                        // Events for the current record's device id are added with the flag set to
                        // true.
                        measureCache.addEvents(events, true);
                    }
                }
                break;
            }
            break;
        case 515:
            switch (cmd) {
            case 1280:
                // The current cached record becomes the field; with a positive device id and
                // device state 4, the device refreshes an invalidated record or one without a
                // heart-rate thumbnail, and otherwise loads it.
                this.record = measureCache.getCurrentRecord();
                if (this.record != null) {
                    if (this.record.deviceRecordId > 0
                            && deviceController.getState() == 4) {
                        if ((this.record.isInvalidate() || this.record.heartRateThumbnail == null)) {
                            deviceController.refreshRecord(this.record.deviceRecordId);
                        } else {
                            deviceController.loadRecord(this.record.deviceRecordId);
                        }
                    }
                }
                break;
            case 1282:
                // Uses the local variable declared above, so the record field is left unchanged
                // while the cache updates its current record.
                record = measureCache.getCurrentRecord();
                if (record != null) {
                    measureCache.updateRecord(record.getMeasureUID());
                }
                break;
            }
            break;
        }
    }

}
