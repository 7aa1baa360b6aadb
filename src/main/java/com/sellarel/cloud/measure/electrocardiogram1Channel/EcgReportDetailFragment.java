/*
 * Shows the report for one single-channel ECG monitoring record and lets the user open its wave
 * detail, event list, share and doctor-consult flows. onAttach builds a measure controller for the
 * current account and takes the record cache controller from the DCG1 module. onActivityCreated
 * then asks the controller to load the record, and the refresh methods fill the time, chart, event
 * and conclusion views from it. Heart rates from the shared reporter are copied into a per-minute
 * array that the chart pulls through a data provider, bounded by a computed duration. Clicks, back
 * presses and device messages are routed by view id or message code, with navigation that branches
 * on whether the host is a measure screen or a data-centre screen.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sellarel.cloud.base.BaseFragment;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.CacheController;
import com.sellarel.cloud.base.controller.module.ModuleController;
import com.sellarel.cloud.base.controller.module.ModuleManager;
import com.sellarel.cloud.base.controller.module.registry.MeasureModuleFactory;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.datacenter.MeasureDataActivity;
import com.sellarel.cloud.dialog.error.ErrorDialogHelper;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.adapter.WaveAdapter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.Ecg1ChannelMeasureController;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgRecordController;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.report.ReportDownloadCallback;
import com.sellarel.cloud.measure.electrocardiogram1Channel.report.ReportDownloader;
import com.sellarel.cloud.measure.electrocardiogram1Channel.share.external.EcgMonitorReportShare;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgDataUtils;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch.ChartDataProvider;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.patch.SingleChannelChart;
import com.sellarel.cloud.measure.erouter.ERouterActivity;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.framework.util.NetworkUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.profile.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 1通道心电监测报告界面
 */
public class EcgReportDetailFragment extends BaseFragment implements View.OnClickListener,
		PropertyChangeListener {
	private static final String LOG_TAG = EcgReportDetailFragment.class.getSimpleName();

	private TextView monitoringHint;
	private TextView recordTimeView;
	private TextView waveEventView;
	private RecyclerView waveGroup;
	private SingleChannelChart ecgChart;
	private TextView viewEventsView;
	private TextView conclusionView;
	private TextView conclusionNote1;
	private TextView conclusionNote2;
	private View askDoctorView;
	/**
	 * Seconds added to the record's measure time before it is formatted for the time label; the
	 * chart start time does not include it.
	 */
	private int timeOffset;
	/**
	 * Host activity cast in onAttach and cleared in onDetach; back handling and navigation test
	 * its concrete type.
	 */
	private BaseActivity activity;
	private WaveAdapter waveAdapter;
	/**
	 * Shared singleton that supplies heart rates, grouped events and the report text read by the
	 * refresh methods.
	 */
	private EcgReporter reporter = EcgReporter.getInstance();

	private ImageButton shareButton;

	/**
	 * Created on every attach and set to null on detach, so any method that uses it must run while
	 * the fragment is attached.
	 */
	private Ecg1ChannelMeasureController ecgController;
	/**
	 * Receives each device message after the measure controller has dispatched it.
	 */
	private EcgRecordController recordController;

	// 有效心率数据时长(秒)
	private int dataDuration = 0;
	/**
	 * Canvas id last reported by the chart's deprecated position callback.
	 */
	private long lastPosition = 0;
	// 心律数据[每分钟一个点]
	private float[] minuteData = new float[24 * 60];
	// 心律数据[每秒一个点]
	private float[] secondData = new float[24 * 3600];
	/**
	 * Event lists grouped by type, rebuilt on each refreshEventTypes; only the first group's size
	 * is used, to decide the events link visibility.
	 */
	private ArrayList<ArrayList<EcgReporter.TypeAndTime>> eventTypes = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseActivity) activity;

		// The module's cache controller is cast to EcgRecordController, so the DCG1 module must
		// supply that type or the cast throws.
		final ModuleController<?> module = ModuleManager.getInstance().getModule(MeasureType.DCG1);
		ecgController = new Ecg1ChannelMeasureController();
		ecgController.setAccount((AccountProxy.getInstance().getAccount()));
		// Attaching this fragment to the controller must come after the account is set, since the
		// controller is built fresh here.
		ecgController.attach(this);
		recordController = (EcgRecordController) module.getCacheController();
	}

	@Override
	public void onDetach() {
		// Undoes onAttach; afterwards ecgController and activity are null.
		super.onDetach();

		Log.v(LOG_TAG, "onDetach called...");

		ecgController.detach(this);
		ecgController = null;
		activity = null;
		Log.v(LOG_TAG, "onDetach mEcgMonitor1Channel.close called...");
	}

	@Override
	protected void setupActionBar() {
		// Builds a custom action bar with a title, a back button, an explain button and a share
		// button, all sent to onClick by view id.
		final ActionBar actionBar = activity.getSupportActionBar();

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View customView = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.custom_actionbar_with_image, null);

		TextView title = (TextView) customView
				.findViewById(R.id.actionbar_title);
		title.setText("监测报告");
		title.setOnClickListener(this);

		ImageButton leftButton = (ImageButton) customView
				.findViewById(R.id.actionbar_left);
		leftButton.setImageResource(com.sellarel.mcloud.alarm.R.drawable.public_ic_back);
		leftButton.setOnClickListener(this);

		ImageButton explainButton = (ImageButton) customView
				.findViewById(R.id.actionbar_right_measure);
		explainButton.setImageResource(com.sellarel.mcloud.kidney.R.drawable.ic_ecg_event_explain);
		explainButton.setOnClickListener(this);

		shareButton = (ImageButton) customView
				.findViewById(R.id.actionbar_right);
		shareButton.setImageResource(com.sellarel.mcloud.kidney.R.drawable.detailsoftheresultsview_ic_share);
		shareButton.setOnClickListener(this);

		Bundle args = getArguments();
		// The share button is hidden only when the arguments hold the measureUID key with exactly
		// this literal value; missing arguments or key leave it visible.
		if (args != null && args.containsKey("measureUID")) {
			final String measureUID = args.getString("measureUID");
			if (TextUtils.equals(measureUID, "lastest_measureuid"))
				shareButton.setVisibility(View.GONE);
		}

		actionBar.setCustomView(customView, lp);
		// 16: 显示自定义视图
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setDisplayShowCustomEnabled(true);

		// Removes the toolbar's content insets so the custom view spans the full width; the cast
		// requires the custom view's parent to be a Toolbar.
		if (actionBar.getCustomView() != null
				&& actionBar.getCustomView().getParent() != null) {
			((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Locks the screen to portrait before inflating, then builds the action bar and looks up
		// every view the refresh methods later write to.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		View rootView = inflater.inflate(com.sellarel.mcloud.kidney.R.layout.fragment_dcg1_resultdetect, container, false);

		setupActionBar();
		Log.v(LOG_TAG, "onCreateView called");

		monitoringHint = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.ecg_monitoring);
		// Starts hidden; refreshRecordInfo shows it from the record's duration and full-data flag,
		// and updateMonitorState shows it for state 3.
		monitoringHint.setVisibility(View.GONE);
		recordTimeView = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.record_time);
		waveEventView = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.wave_event);
		waveGroup = (RecyclerView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.wave_group);
		ecgChart = (SingleChannelChart) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.ret_chart);
		ecgChart.setTouchEnabled(true);
		ecgChart.setDataProvider(chartDataProvider);
		viewEventsView = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.view_events);
		viewEventsView.setVisibility(View.VISIBLE);
		viewEventsView.setOnClickListener(this);

		conclusionView = (TextView) rootView
				.findViewById(com.sellarel.mcloud.kidney.R.id.conclusion);
		conclusionNote1 = (TextView) rootView
				.findViewById(com.sellarel.mcloud.kidney.R.id.conclusion_note1);
		conclusionNote2 = (TextView) rootView
				.findViewById(com.sellarel.mcloud.kidney.R.id.conclusion_note2);

		askDoctorView = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.text_ask_doctor);
		askDoctorView.setOnClickListener(this);

		CacheController cacheController = (CacheController) MeasureModuleFactory.getModule(MeasureType.DCG1).getCacheController();
		// Asks the DCG1 cache controller to refresh with all three arguments null.
		cacheController.refresh(null, null, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化测量对象
		ecgController.initMeasure(getArguments(), loadCallback, failCallback);

		refreshRecordInfo();
		refreshEventTypes();
		updateMonitorState();
		// With 5, the adapter is given positions 5 and 7.
		setupWaveList(5);
	}

	/**
	 * 设置波形数据
	 */
	private ChartDataProvider chartDataProvider = new ChartDataProvider() {

		@Override
		public float[] getData(int start, int end, ChartScale scale) {

			float[] data = null;
			if (!isVisible() || scale == null) {
				return data;
			}
			switch (scale) {
			case TYPE_MINUTE:
				// The upper bound is the minute after the last one with a valid rate, so minutes
				// after a gap stay inside it.
				if (start < 0 || start >= dataDuration / 60) {
					Log.e(LOG_TAG, "不规则的数组序号,或者数据已经加载完成");
					break;
				}
				// 数据处理
				if (start >= minuteData.length) {
					start = minuteData.length - 1;
				}
				if (end >= minuteData.length) {
					end = minuteData.length - 1;
				}
				// Here end is an inclusive index, not a length: start 0 and end 9
				// copy 10 values, minutes 0 through 9.
				data = new float[end - start + 1];
				System.arraycopy(minuteData, start, data, 0, end - start + 1);
				break;
			case TYPE_SECOND:
				// This branch checks and clamps the range but leaves data null whatever the range,
				// so the chart gets nothing at second scale.
				Log.e(LOG_TAG, "获取数据 心率数据[" + start + "," + end + "]");
				if (start < 0 || start >= dataDuration) {
					Log.e(LOG_TAG, "不规则的数组序号,或者数据已经加载完成");
					break;
				}
				if (start >= secondData.length) {
					start = secondData.length - 1;
				}
				if (end >= secondData.length) {
					end = secondData.length - 1;
				}
				if (end < start)
					break;
				// 秒级数据不返回
				break;
			}
			return data;
		}

		@Override
		@Deprecated
		public void onPositionChanged(int canvasId, float value) {
			// Only the canvas id is kept; the value argument is ignored.
			lastPosition = canvasId;
		}
	};

	/**
	 * Task type 0 means the record loaded: both views are refreshed from it; any other type shows
	 * the load error, which finishes the activity.
	 */
	TaskCallback loadCallback = new TaskCallback() {

		@Override
		public void onComplete(int taskType, Object result) {
			if (taskType == 0) {
				refreshRecordInfo();
				refreshEventTypes();
			} else {
				showLoadError();
			}
		}
	};

	TaskCallback failCallback = new TaskCallback() {

		// Only a nonzero task type reaches the error dialog; type 0 does nothing here.
		@Override
		public void onComplete(int taskType, Object result) {
			if (taskType != 0) {
				showLoadError();
			}
		}

	};

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

	}

	@Override
	public void handleBackPress() {
		// In the data centre the host decides between finishing and stepping back; any other host
		// is finished directly.
		if (isMeasureDataScreen()) {
			// 数据中心
			if (((MeasureDataActivity) activity).shouldFinishOnBack()) {
				activity.finish();
			} else {
				((MeasureDataActivity) activity).navigateBack();
			}
		} else {
			activity.finish();
		}
	}

	@Override
	public void onDestroyView() {
		Log.v(LOG_TAG, "onDestroyView called");
		// Fires both property names with null values so listeners registered under them refresh
		// when this report closes.
		PropertyCenter.getInstance().firePropertyChange(
				"property_refresh_my_modules", null, null);
		PropertyCenter.getInstance().firePropertyChange(
				"property_refrash_uselog_update", null, null);
		TemporaryData.get("full_ecg_data");
		// View references are cleared before super so the chart and list are not held after the
		// view is gone.
		recordTimeView = null;
		waveEventView = null;
		ecgChart = null;
		waveGroup = null;
		waveAdapter = null;
		super.onDestroyView();
	}

	private void refreshRecordInfo() {
		// Does nothing without a record; otherwise it fills the time label, sets up the chart,
		// loads heart rates and decides the hint and conclusion notes.
		final Record record = ecgController.getRecord();

		if (record != null) {
			String localMeasureTime = EcgTimeUtil
					.formatDateTime((record.getMeasureTime() + timeOffset) * 1000L);
			recordTimeView.setText(" " + localMeasureTime);
			waveEventView.setText("");

			long startTime = record.getMeasureTime() * 1000L;
			ecgChart.setStartTime(startTime);
			ecgChart.setChartConfig(EcgDataUtils.getChartConfig(AccountProxy.getInstance().getAccount()));

			// States below 4 count as disconnected, so the chart leaves realtime mode and shows
			// stored data.
			if (!isDeviceConnected()) {
				ecgChart.setRealtimeMode(false);
			}

			// Update heart rate minute..
			updateHeartRateMin();
			updateMonitorState();

			// Duration 0 marks a record still being monitored, shown as a hint that cannot be
			// clicked; a finished record with full-data flag below 1 turns the hint into a link
			// that onClick sends to the router screen.
			if (record.getDuration() == 0L) {
				monitoringHint.setVisibility(View.VISIBLE);
				monitoringHint.setText("监测中...");
				monitoringHint.setOnClickListener(null);
			} else if (record.getFulldataFlag() < 1) {
				monitoringHint.setVisibility(View.VISIBLE);
				monitoringHint.setText(com.sellarel.mcloud.kidney.R.string.erouter_link);
				monitoringHint.setOnClickListener(this);
			}

			// Flag 0 or 1 shows only the first note; flag 2 or more shows the second note, naming
			// the service tip when present, and downloads the report conclusion when a URL exists.
			if (record.getFulldataFlag() < 2) {
				conclusionNote1.setVisibility(View.VISIBLE);
				conclusionNote2.setVisibility(View.GONE);
			} else {
				conclusionNote1.setVisibility(View.GONE);
				conclusionNote2.setVisibility(View.VISIBLE);

				if (record.getServiceTip() != null) {
					String note2 = "该结论来自" + record.getServiceTip()
							+ "，若有问题与该工作室沟通";
					conclusionNote2.setText(note2);
				}

				if (record.getReportUrl() != null) {
					ReportDownloader downloader = new ReportDownloader();
					downloader.download(record.getReportUrl(),
							record.getMeasureUID(),
							new ReportDownloadCallback() {
								@Override
								public void onResult(final int result,
											  final String content) {
									// Posting through the view runs the update on the UI thread
									// whatever thread the callback uses; result 0 stores the text
									// on the record and shows it, any other result shows a retry
									// message.
									conclusionView.post(new Runnable() {
										@Override
										public void run() {
											if (result == 0) {
												record.setConclusion(content);
												conclusionView.setText(content);
											} else {
												conclusionView
														.setText("下载失败请重试");
											}
										}
									});
								}
							});
				}
			}
		}
	}

	private void refreshEventTypes() {
		// Event lists are rebuilt in the shared reporter first, so grouping reads the current
		// events.
		if (ecgController.getRecord() != null) {
			reporter.buildEventsAndTimes();
			eventTypes = EcgRecordController
					.groupEventsByType(reporter.eventsAndTimes);
			Log.v(LOG_TAG, "List event types =" + eventTypes.size());
			// With no groups the events link keeps the visibility it already has; otherwise it is
			// shown only if the first group is not empty.
			if (eventTypes.size() > 0) {
				int eventCount = eventTypes.get(0).size();
				Log.v(LOG_TAG, "List event count =" + eventCount);
				viewEventsView.setVisibility(eventCount > 0 ? View.VISIBLE
						: View.INVISIBLE);
			}
			// A report download started by refreshRecordInfo may later replace this text when it
			// completes.
			conclusionView.setText(reporter.getReportText());
		}
	}

	/**
	 * 处理设备连接状态界面说明的更新
	 */
	private void updateMonitorState() {
		// State 3 shows the hint; state 4 stops realtime mode only for a record with a device
		// record id above 0; other states change nothing, and the hint is never hidden here.
		int state = ecgController.getState();
		switch (state) {
		case 3:
			monitoringHint.setVisibility(View.VISIBLE);
			break;
		case 4:
			if (hasDeviceRecord()) {
				ecgChart.setRealtimeMode(false);
			}
			break;
		default:
			break;
		}
	}

	private boolean isMeasureDataScreen() {
		return activity instanceof MeasureDataActivity;
	}

	private boolean hasDeviceRecord() {
		Record record = ecgController.getRecord();
		return record != null && record.deviceRecordId > 0;
	}

	private boolean isDeviceConnected() {
		int state = ecgController.getState();
		// States 4 and above count as connected.
		return 4 <= state;
	}

	private void setupWaveList(int middlePosition) {
		// Item clicks in the horizontal wave list are forwarded to onClick with the list itself,
		// so they take the wave_group case and its account check.
		LinearLayoutManager linear = new LinearLayoutManager(activity);
		// 0: 水平方向
		linear.setOrientation(LinearLayoutManager.HORIZONTAL);
		waveGroup.setLayoutManager(linear);
		waveAdapter = new WaveAdapter(activity, middlePosition,
				middlePosition + 2);
		waveGroup.setAdapter(waveAdapter);
		waveAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EcgReportDetailFragment.this
						.onClick(waveGroup);
			}
		});
	}

	private void updateHeartRateMin() {

		Log.v(LOG_TAG, "[heart rate]updateHeartRateMin+");

		// If the reporter has no rates, the method returns early and keeps the previous arrays and
		// duration.
		reporter.loadHeartRates();
		Short[] heartRates = reporter.getRateArray();
		if (heartRates == null || heartRates.length == 0)
			return;

		Arrays.fill(minuteData, -1);
		Arrays.fill(secondData, -1);
		dataDuration = 0;
		Log.v(LOG_TAG, "[heart rate]updateHeartRateMin >> dataMin:"
				+ minuteData.length);
		// The loop reads one rate per minute slot, so the rate array must hold at least 1440
		// entries, each non-null for unboxing.
		for (int i = 0; i < minuteData.length; i++) {
			minuteData[i] = heartRates[i];
			// A rate of 0 or more counts as valid, and dataDuration becomes one past the latest
			// valid minute: valid minutes 3 and 7 with negatives between give 8, so the gap stays
			// inside the range.
			if (heartRates[i] >= 0) {
				Log.v(LOG_TAG, "[heart rate] [" + i + "] =" + heartRates[i]);
				dataDuration = i + 1;
			}
		}
		// dataDuration runs to the end of the last minute with a rate of at least 0, turned into
		// seconds: a last such minute of index 89 gives 5400.
		dataDuration *= 60;

		if (ecgChart != null) {
			// The record is non-null here because this method is only reached after
			// refreshRecordInfo's null check; rebinding the provider and invalidating makes the
			// chart pull the new minute data.
			long startTime = ecgController.getRecord().getMeasureTime() * 1000;
			ecgChart.setStartTime(startTime);
			ecgChart.setDataProvider(chartDataProvider);
			ecgChart.invalidate();
			ecgChart.postInvalidate();
		}
		Log.v(LOG_TAG,
				"[heart rate]updateHeartRateMin >> duration:" + dataDuration);
		Log.v(LOG_TAG, "[heart rate]updateHeartRateMin-");
	}

	@Override
	public void onClick(View v) {
		// Wave detail and event list open only while the controller reports the account unchanged.
		switch (v.getId()) {
		case com.sellarel.mcloud.kidney.R.id.wave_group:
			if (!ecgController.isAccountChanged())
				openWaveDetail();
			break;
		case com.sellarel.mcloud.kidney.R.id.view_events:
			if (!ecgController.isAccountChanged())
				openEventList();
			break;
		case com.sellarel.mcloud.kidney.R.id.ecg_monitoring:
			// This id is only clickable after refreshRecordInfo made the monitoring hint a link.
			ERouterActivity.launch(activity);
			break;
		case R.id.actionbar_left:
			handleBackPress();
			break;
		case R.id.actionbar_right:
			shareReport();
			break;
		case com.sellarel.mcloud.kidney.R.id.text_ask_doctor:
			askDoctor();
			break;
		case R.id.actionbar_right_measure:
			EcgHeartOddDes1ChannelDialog dialog = new EcgHeartOddDes1ChannelDialog(
					getActivity());
			dialog.showDialog();
			break;
		default:
			break;
		}
	}

	private void openWaveDetail() {
		Record record = ecgController.getRecord();
		if (record == null) {
			return;
		}

		// Record duration is in seconds and the wave range is in milliseconds: 120 s gives 0 to
		// 120000.
		if (activity instanceof MeasureActivity) {
			EcgWaveFragment wave = new EcgWaveFragment();
			Log.v(LOG_TAG, "zeg gap = " + record.getDuration());
			wave.setTimeRange(0L, record.getDuration() * 1000L);
			wave.setDuration(record.getDuration());
			((MeasureActivity) activity).showWaveDetail(this, wave);
		} else if (activity instanceof MeasureDataActivity) {
			EcgWaveFragment wave = new EcgWaveFragment();
			if (record.getDuration() != 0L)
				wave.setTimeRange(0L, record.getDuration() * 1000L);
			else {
				// A record still being monitored has duration 0, so the range runs from its start
				// to now: a start 300 s ago gives about 300000 ms.
				long startTime = record.getMeasureTime();
				// 测量时间单位为秒
				wave.setTimeRange(0L, System.currentTimeMillis() - startTime * 1000L);
				wave.setDuration(0L);
			}
			wave.setDuration(record.getDuration());
			((MeasureDataActivity) activity).showWaveDetail(wave);
		}
	}

	private void openEventList() {

		// The measure screen receives this fragment; the data centre receives new EventListParams
		// with default values.
		if (activity instanceof MeasureActivity) {
			((MeasureActivity) activity).showEventList(this);
		} else if (activity instanceof MeasureDataActivity) {
			EventListParams params = new EventListParams();
			((MeasureDataActivity) activity).showEventList(params);
		}
	}

	private void shareReport() {

		Record record = ecgController.getRecord();
		// Needs a record and a network; without a network an error dialog is shown and nothing is
		// stored.
		if (record != null) {
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				// A fresh copy is read by measure UID and saved with three fixed keys in temporary
				// storage for the share component before share() runs.
				Record fresh = ecgController.readRecord(record.getMeasureUID());
				CacheController cacheController = (CacheController) MeasureModuleFactory.getModule(
						MeasureType.DCG1).getCacheController();
				cacheController.refresh(null, null, null);
				TemporaryData.save("full_ecg_data", 1);
				TemporaryData.save(Record.class.getName(), fresh);
				TemporaryData.save("measure_type", "dcg1");
				TemporaryData.save("share_type", 0);

				EcgMonitorReportShare share = new EcgMonitorReportShare(
						getActivity());
				share.share();

			} else {
				ErrorDialogHelper
						.show(getActivity(),
								13,
								18100,
								true);
			}

		}

	}

	private void askDoctor() {
		Record record = ecgController.getRecord();
		if (record != null) {
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				// Prepares the same temporary data as shareReport, then opens the doctor
				// consultation instead of sharing.
				Record fresh = ecgController.readRecord(record.getMeasureUID());
				CacheController cacheController = (CacheController) MeasureModuleFactory.getModule(
						MeasureType.DCG1).getCacheController();
				cacheController.refresh(null, null, null);
				TemporaryData.save("full_ecg_data", 1);
				TemporaryData.save(Record.class.getName(), fresh);
				TemporaryData.save("measure_type", "dcg1");
				TemporaryData.save("share_type", 0);

				EcgMonitorReportShare share = new EcgMonitorReportShare(
						getActivity());
				share.consultDoctor();
			} else {
				ErrorDialogHelper
						.show(getActivity(),
								13,
								18100,
								true);
			}
		}
	}

	private void showLoadError() {
		// The confirm button, cancelling, and any key press all finish the host activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("查看错误");
		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getActivity().finish();
			}
		});
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				getActivity().finish();
			}
		});
		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				getActivity().finish();
				// Returning false lets the dialog also handle the key in its default way after the
				// activity is asked to finish.
				return false;
			}
		});
		TextView v = new TextView(getActivity());
		v.setText("下载数据出错,请稍后重试！");
		v.setGravity(Gravity.CENTER);
		v.setPadding(20, 40, 20, 20);
		v.setTextSize(20);
		alert.setView(v);
		alert.create().show();
	}

	@Override
	public void onDeviceMessage(Message msg) {
		// Ignored while hidden; otherwise both controllers see the message first, in this order,
		// before toasts are chosen.
		if (!isVisible()) {
			return;
		}
		ecgController.dispatchMessage(msg);
		recordController.handleMessage(msg);

		// Computed for every message but used only for the device error code 514.
		int dcgState = EcgMonitor1Channel.unpackLow(msg.arg1);

		switch (msg.what) {
		// 连接状态
		case 512:
			// Connection codes are grouped so each group shows one toast, then the monitor state
			// is re-read because the connection may have changed.
			switch (msg.arg1) {
			case 0:
			case 1007:
			case 1013:
				Toast.makeText(getActivity(), "连接失败！", Toast.LENGTH_SHORT).show();
				break;
			case 1:
			case 1011:
				Toast.makeText(getActivity(), "正在连接到心电仪，请等待", Toast.LENGTH_SHORT).show();
				break;
			case 2:
			case 1012:
				Toast.makeText(getActivity(), "心电仪连接成功", Toast.LENGTH_SHORT).show();
				break;
			case 1002:
				Toast.makeText(getActivity(), "正在搜索心电仪，请等待", Toast.LENGTH_SHORT).show();
				break;
			case 1006:
				Toast.makeText(getActivity(), "未找到心电仪！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}

			updateMonitorState();
			break;
		// 设备错误
		case 514:
			switch (dcgState) {
			case 36:
				// For error 36 the message object must be an Integer sub-code; a null or another
				// type would throw here.
				int subCode = (Integer) msg.obj;
				switch (subCode) {
				case 0x01:
					showDeviceToast("心电仪错误", "文件已经打开");
					break;
				case 0x02:
					showDeviceToast("心电仪错误", "打开错误的文件，文件超出范围");
					break;
				case 0x03:
					showDeviceToast("心电仪错误", "文件尚未打开");
					break;
				default:
					break;
				}
				break;
			case 40:
				showDeviceToast("心电仪错误", "心电仪需要格式化SD卡，请长按10s心电仪按键进行格式化");
				break;
			case 41:
				showDeviceToast("心电仪错误", "心电仪文件系统错误，请尝试重启心电仪");
				break;
			case 42:
				showDeviceToast("心电仪错误", "心电仪无响应，请尝试重启心电仪");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	private void showDeviceToast(String head, String body) {
		// Head and body are joined with a CRLF so they appear on separate lines in a long toast.
		Toast.makeText(getActivity(), head + "\r\n" + body, Toast.LENGTH_LONG)
				.show();
	}
}
