/*
 * Drives a single-channel ECG measurement. It supplies an account-bound record cache and an
 * EcgFragment, and it feeds server records and device messages into the shared RecordDataCache.
 * attach fetches the RecordDataCache and EcgMonitor1Channel singletons, which initMeasure's cache
 * paths, getState and dispatchMessage dereference; detach clears them. The server path downloads
 * the newest record, caches and saves it, loads its segments, then posts message 291 so the
 * handler repeats the fetch after 180000 ms.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.task.QueryRecordTask;
import com.sellarel.cloud.base.MeasureListener;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.base.controller.module.ModuleManager;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.measure.electrocardiogram.EcgFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.framework.network.NetworkResponse;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.data.cache.AbstractCache;
import com.sellarel.framework.data.controller.AbstractController;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.MachineState;
import com.sellarel.mcloud.util.DataUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Ecg1ChannelMeasureController extends AbstractController {

	/**
	 * Set by attach and nulled by detach; the handler and the download callback check it so late
	 * replies after detach are dropped.
	 */
	private RecordDataCache ecgCache = null;

	private Record record;

	private List<EcgSegment> segments;

	private EcgMonitor1Channel ecgController = null;

	/**
	 * The signed-in account's id, or the bundle's contact id on the latest-record path; timed
	 * refetches and downloaded segments reuse it.
	 */
	private int accountId;

	/**
	 * Kept so each timed refetch reports to the callback given to initMeasure; recordCallback is
	 * what loadSegments reports to after every download.
	 */
	private TaskCallback callback;
	private TaskCallback recordCallback;

	/**
	 * Built with no Looper, so it runs on the creating thread's looper. Each successful fetch
	 * posts the next 291, so polling repeats every 180000 ms until a fetch fails or detach clears
	 * the queue.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (ecgCache == null) {
				return;
			}
			switch (msg.what) {
			case 291:
				/* 定时去服务器同步最新的记录 */
				fetchLatestRecord(accountId, callback);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected AbstractCache createCache() {
		return createRecordCache();
	}

	protected RecordCache createRecordCache() {
		RecordCache recordCache = new RecordCache();
		recordCache.setAccountAttached(AccountProxy.getInstance().getAccount());
		return recordCache;
	}

	@Override
	protected Fragment createFragment(int action) {
		// Whatever action is, the screen is always an EcgFragment; super's result is discarded.
		super.createFragment(action);
		return new EcgFragment();
	}

	public void attach(MeasureListener listener) {
		ecgCache = RecordDataCache.getInstance();
		ecgController = EcgMonitor1Channel.getInstance();
		ecgController.addListener(listener);
	}

	public void detach(MeasureListener listener) {

		// Dropping queued 291 messages first keeps the poll from firing into a detached
		// controller.
		handler.removeCallbacksAndMessages(null);

		if (segments != null) {
			segments.clear();
			segments = null;
		}

		record = null;

		// Once these fields are nulled, getState and dispatchMessage need attach to be called
		// again.
		ecgController.close();
		ecgController.removeListener(listener);
		ecgController = null;

		ecgCache.closeRecord();
		ecgCache = null;
	}

	/**
	 * 
	 * @param bundle
	 * @param fetchRecordCallback
	 *            获取到最新的测量后回调
	 * @return 数据不合法时返回false
	 */
	public boolean initMeasure(Bundle bundle, TaskCallback fetchRecordCallback, TaskCallback recordCallback) {

		accountId = (int) AccountProxy.getInstance().getAccount().getId();

		// Example: measureUID "lastest_measureuid" fetches from the server; any other UID reads
		// that record from RecordCache and opens it; no bundle or no key falls back to the current
		// record.
		if (bundle != null && bundle.containsKey("measureUID")) {
			if (TextUtils.equals(bundle.getString("measureUID"), "lastest_measureuid")) {
				accountId = bundle.getInt(TemporaryData.CONTACT_PERSON_ID);

				if (accountId == 0) {
					/* 数据不合法 */
					return false;
				}

				this.callback = fetchRecordCallback;
				this.recordCallback = recordCallback;

				fetchLatestRecord(this.accountId, callback);
			} else {
				String measureUid = bundle.getString("measureUID");
				record = readRecord(measureUid);
				ecgCache.cacheRecord(record);
				ecgCache.openRecord(measureUid);
			}
		} else {
			record = ecgCache.getCurrentRecord();
			if (record == null) {
				return false;
			}
			if (record.deviceRecordId > 0) {
				// 此处不做处理
			}
		}
		return true;
	}

	/**
	 * 
	 * 测量的人是否是发生变化
	 */
	public boolean isAccountChanged() {
		// On the latest-record path accountId is the contact id, so this is true whenever that
		// contact is not the signed-in account.
		if (accountId != AccountProxy.getInstance().getAccount().getId()) {
			return true;
		}

		return false;
	}

	public Record getRecord() {
		return record;
	}

	public Record readRecord(String measureUid) {
		RecordCache recordCache = (RecordCache) getCache();
		return recordCache.read(measureUid);
	}

	public int getState() {
		// Needs attach first; ecgController is null before attach and after detach.
		return ecgController.getStateCode();
	}

	/**
	 * 启用timeout，保证延时一段时间后，如果实时没有完成，就去 同步下最新的record
	 */
	private void fetchLatestRecord(int accountId, final TaskCallback callback) {
		downloadRecord(accountId, new TaskCallback() {
			@Override
			public void onComplete(int taskWhat, Object result) {
				// A download finishing after detach is ignored and callback is not called.
				if (ecgCache == null) {
					return;
				}
				// downloadRecord always reports code 0, so failure is recognised only by a null or
				// non-Record result and is passed on as code 10005.
				if (result == null || !(result instanceof Record)) {
					/*
					 * 同步失败
					 */
					callback.onComplete(10005, null);
				} else {
					// cache record
					Record record = (Record) result;
					ecgCache.cacheRecord(record);
					ecgCache.loadRecordDetail(record);
					ecgCache.saveRecord(record.getMeasureUID());

					// Read back from the cache after caching, loading detail and saving, so the
					// field holds the cache's instance.
					Ecg1ChannelMeasureController.this.record = ecgCache.getRecordByUid(record.getMeasureUID());

					callback.onComplete(0, result);
					// Segments load for the same record and report to recordCallback; the timer
					// below is armed only after this successful fetch, so a failure ends the
					// periodic sync.
					loadSegments(record, recordCallback);

					// 开启同步定时器
					handler.sendEmptyMessageDelayed(291, 180000L);
				}
			}
		});
	}

	/**
	 * 同步云端最新的数据
	 */
	public static void downloadRecord(int accountId, final TaskCallback callback) {
		// Takes the first entry of the "down" array as the latest record. The code passed is
		// always 0, so callers must check the result. A missing or empty list gives null, and so
		// does a list that cannot be read.
		QueryRecordTask task = new QueryRecordTask(AccountProxy.getInstance().getAccount().getAccessToken(), "ecg", null, null, null, 1, null, "desc", accountId);
		task.setTaskHost(new TaskListener() {
			@Override
			public void onPostExecute(int taskWhat, BaseTask task) {
				super.onPostExecute(taskWhat, task);
				if (callback != null) {
					NetworkResponse result = (NetworkResponse) task;
					try {
						if (result.getJson() != null && result.getJson().has("down")) {
							List<Record> records = Record.createRecordList(result.getJson().getJSONArray("down"), AccountProxy.getInstance().getAccount());
							if (records != null && records.size() > 0) {
								callback.onComplete(0, records.get(0));
							} else {
								callback.onComplete(0, null);
							}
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

	/**
	 * 加载记录片段
	 */
	public void loadSegments(final Record record, final TaskCallback callback) {
		// Segment downloads go through the DCG1 module's cache controller, which must be an
		// EcgRecordController for this cast.
		EcgRecordController cacheController = (EcgRecordController) ModuleManager.getInstance().getModule(MeasureType.DCG1).getCacheController();
		cacheController.downloadSegments(record.getMeasureUID(), record.getRecordID(), null, new TaskListener() {
			@Override
			public void onPostExecute(int taskWhat, BaseTask task) {
				// Only taskWhat 0 is read. Other codes are handed to callback with no result until
				// close; a parse error leaves segmentsById unchanged and never calls callback.
				switch (taskWhat) {
				case 0:

					NetworkResponse result = (NetworkResponse) task;

					if (result != null) {
						try {
							JSONArray source = result.getJson().getJSONArray("root");
							Account account = new Account();
							account.setId(accountId);
							// Segments are parsed with an Account carrying only accountId and are
							// also kept in the segments field that detach clears.
							segments = EcgSegment.createEcgSegment(source, account);

							// Clearing before refilling leaves the map with only this record's
							// segments, keyed by segment id; a repeated id keeps the last one
							// parsed.
							ecgCache.segmentsById.clear();

							for (EcgSegment es : segments) {
								es.setMeasureUID(record.getMeasureUID());
								ecgCache.segmentsById.put(es.getSegmentId(), es);
							}

							callback.onComplete(0, ecgCache.segmentsById);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					break;
				default:
					if (ecgCache != null) {
						callback.onComplete(taskWhat, null);
					}
					break;
				}
			}
		});

	}

	public void dispatchMessage(Message msg) {

		// arg1 packs two values: the sub-code in its low part and the device record id in its high
		// part.
		int subCode = EcgMonitor1Channel.unpackLow(msg.arg1);
		int recordId = EcgMonitor1Channel.unpackHigh(msg.arg1);

		switch (msg.what) {

		case 514:
			switch (subCode) {
			// 同步状态
			case 15:
				if (msg.obj instanceof Record[]) {
					ecgCache.syncRecords((Record[]) msg.obj);
				}
				break;
			// 数据更新
			case 56:

				if (msg.obj == null) {
					break;
				}

				/* 判断recordId是否是当前的，不是则不加入内存 */
				if (ecgCache.getCurrentRecord().deviceRecordId == recordId) {
					Event[] events = (Event[]) msg.obj;
					ecgCache.addDeviceEvents(events, true);
				}
				break;
			case 57:

				if (msg.obj == null) {
					break;
				}
				/* 判断recordId是否是当前的，不是则不加入内存 */
				if (ecgCache.getCurrentRecord().deviceRecordId == recordId) {
					HeartRate[] hrs = (HeartRate[]) msg.obj;
					ecgCache.putHeartRates(hrs);
				}

				break;

			case 1024:
				MachineState state = (MachineState) msg.obj;
				// startTime becomes whole seconds, e.g. 12,500 ms gives 12, to match the record's
				// measure time; on a match the device record id is stored as a short, which then
				// lets 56 and 57 data in.
				long unixTime = DataUtils.toDate(state.startTime).getTime() / 1000;

				Record recordTemporary = ecgCache.getCurrentRecord();
				if (unixTime == recordTemporary.getMeasureTime()) {

					recordTemporary.deviceRecordId = (short) state.currentRecord;
				}

				break;
			}
			break;
		case 515:

			switch (subCode) {

			case 1280:

				// 1280 refreshes the record field from the cache's current record, so getRecord
				// returns it afterwards.
				record = ecgCache.getCurrentRecord();

				if (record != null && record.deviceRecordId > 0 && ecgController.getStateCode() == 4
						&& !record.isInvalidate() && record.heartRateThumbnail == null) {
					// 此处不触发保存
				}
				break;
			case 1282: {
				// 1282 saves the current record by UID; this local shadows the field, which stays
				// unchanged.
				Record record = ecgCache.getCurrentRecord();
				if (record != null) {
					ecgCache.saveRecord(record.getMeasureUID());
				}
				break;
			}
			default:

				break;
			}

			break;
		default:
			break;
		}

	}
}
