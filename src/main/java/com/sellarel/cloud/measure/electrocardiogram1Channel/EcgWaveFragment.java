/*
 * Shows a single-channel ECG recording as a horizontally scrolling strip in landscape, either
 * across a whole time range or around one bound event. Callers set the range, scroll point and
 * event before the view is built. Views built in onCreateView then read those fields. Scrolling
 * the strip or dragging the seek bar funnels into updateWaveAt, which updates the clock, seek
 * position and heart-rate text, and pages heart rates into RecordDataCache. The action-bar share
 * button and the ask-doctor button stage data in TemporaryData and hand off to a share object.
 * Back navigation either opens a fragment named in the arguments or closes the wave in the hosting
 * activity.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sellarel.cloud.base.BaseFragment;
import com.sellarel.cloud.base.controller.CacheController;
import com.sellarel.cloud.base.controller.module.registry.MeasureModuleFactory;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.cloud.datacenter.MeasureDataActivity;
import com.sellarel.cloud.dialog.error.ErrorDialogHelper;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.adapter.WaveAdapter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.share.external.EcgMonitorReportShare;
import com.sellarel.cloud.measure.electrocardiogram1Channel.share.external.EcgWaveSingleShare;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.cloud.share.AbstractCloudShare;
import com.sellarel.framework.util.NetworkUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.data.bean.dbtable.EcgSegment;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.EcgSlice;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.profile.R;

public class EcgWaveFragment extends EcgBaseFragment implements
		View.OnClickListener {

	/**
	 * Set in onAttach; initActionBar, the adapter and the share helpers all depend on it.
	 */
	private BaseActivity activity;
	
	private RecyclerView waveGroup;
	
	private TextView conclusionView;
	
	private TextView clockView;
	
	private TextView heartRateView;
	
	private SeekBar waveSeeker;
	
	/**
	 * Null in full-wave mode; event mode reads it in initViews and createEcgWaveShare.
	 */
	private Event event;
	
	/**
	 * Start and end of the shown range in whole seconds; setTimeRange truncates milliseconds, so
	 * 1999 ms becomes 1.
	 */
	private int startSecond;
	
	private int endSecond;
	
	private String waveType;
	
	/**
	 * Target scroll point in seconds. bindEvent sets it as an absolute second, while the seek
	 * listener sets it as an offset from 0 to endSecond - startSecond.
	 */
	private int scrollSecond = 0;
	
	/**
	 * Stays true until bindEvent runs. It picks the title, the conclusion text, whether the seek
	 * bar shows, and which share is built.
	 */
	private boolean isFullWave = true;
	
	/**
	 * Second at which heart rates were last reloaded; updateWaveAt reloads once the view moves
	 * more than 50 seconds from it.
	 */
	private int lastScrollSecond;

	private long duration;
	
	public void bindEvent(Event event) {
		this.event = event;
		// Example: an event at 120000 ms lasting 8 gives startSecond 120, endSecond 128 and
		// scrollSecond 120, so the range covers only the event.
		long startMillis = EcgTimeUtil.convertTimeStamp(event.timeStamp);
		setTimeRange(startMillis, startMillis + event.duration * 1000);
		setScrollSecond(startMillis);
		// Must run before onCreateView, because initActionBar and initViews read this flag and
		// event.
		this.isFullWave = false;
	}
	
	public void setWaveType(String waveType) {
		this.waveType = waveType;
	}
	
	public void setTimeRange(long start, long end) {
		this.startSecond = (int) (start / 1000);
		this.endSecond = (int) (end / 1000);
	}
	
	public void setScrollSecond(long scrollSecond) {
		this.scrollSecond = (int) (scrollSecond / 1000);
	}

	/** The record's length in seconds; 0 while it is still being measured. */
	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a BaseActivity host; initActionBar later calls getSupportActionBar on
		// it.
		this.activity = (BaseActivity) activity;
	}

	@Override
	protected void initActionBar() {
		ActionBar actionBar = activity.getSupportActionBar();
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		View customView = LayoutInflater.from(getActivity()).inflate(
				R.layout.custom_actionbar_with_image, null);
		TextView title = (TextView) customView.findViewById(R.id.actionbar_title);
		ImageButton left = (ImageButton) customView.findViewById(R.id.actionbar_left);
		ImageButton right = (ImageButton) customView.findViewById(R.id.actionbar_right);
		// The title text differs between full-wave and event mode.
		title.setText(isFullWave ? "全程波形图" : "事件波形图");
		left.setImageResource(com.sellarel.mcloud.alarm.R.drawable.public_ic_back);
		left.setOnClickListener(this);
		right.setImageResource(com.sellarel.mcloud.kidney.R.drawable.detailsoftheresultsview_ic_share);
		right.setOnClickListener(this);
		right.setVisibility(View.VISIBLE);
		actionBar.setCustomView(customView, layoutParams);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		// Clearing the Toolbar insets lets the custom view span the full bar width; this is only
		// possible once the view has a parent.
		if (actionBar.getCustomView() != null
				&& actionBar.getCustomView().getParent() != null) {
			Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
			parent.setContentInsetsAbsolute(0, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Forced to landscape while the wave is shown; onDestroyView puts portrait back.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		initActionBar();
		View view = inflater.inflate(
				com.sellarel.mcloud.kidney.R.layout.fragment_dcg1_wave, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshScroll();
	}

	@Override
	public void onDestroyView() {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			String type = args.getString("share");
			// With a "share" argument the wave group is built a second time, now that the activity
			// exists.
			if (TextUtils.equals("share", type)) {
				initWaveGroup();
			}
		}
	}
	
	private void initViews(View root) {
		conclusionView = (TextView) root.findViewById(com.sellarel.mcloud.kidney.R.id.conclusion);
		waveGroup = (RecyclerView) root.findViewById(com.sellarel.mcloud.kidney.R.id.wave_group);
		clockView = (TextView) root.findViewById(com.sellarel.mcloud.kidney.R.id.clock);
		heartRateView = (TextView) root.findViewById(com.sellarel.mcloud.kidney.R.id.heart_rate);
		waveSeeker = (SeekBar) root.findViewById(com.sellarel.mcloud.kidney.R.id.wave_seeker);
		// A 0..10000 scale gives finer steps than whole seconds over long ranges. Starting at
		// 10000 puts the thumb at the end.
		waveSeeker.setMax(10000);
		waveSeeker.setProgress(10000);
		waveSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
				if (byUser) {
					// progress runs from 0 to 10000 over the whole time range
					long total = endSecond - startSecond;
					// Example: progress 2500 over a 600-second range gives 2500 * 600 / 10000 =
					// 150, so scrollSecond becomes 150. Casting progress to long first keeps the
					// product from overflowing int.
					long part = (long) progress * total / 10000;
					scrollSecond = (int) part;
					refreshScroll();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
		});
		initWaveGroup();
		refreshScroll();

		EcgReporter reporter = EcgReporter.getInstance();

		// Event mode shows the event type's description and hides the seeker. Full mode must call
		// buildEventsAndTimes before reading the range and heart-rate texts.
		if (!isFullWave) {
			conclusionView.setText(reporter.getDescription(event.type));
			waveSeeker.setVisibility(View.INVISIBLE);
		} else {
			reporter.buildEventsAndTimes();
			conclusionView.setText(reporter.getTimeRangeText() + reporter.getHeartRateText());
		}
		
		root.findViewById(com.sellarel.mcloud.kidney.R.id.ask_doctor).setOnClickListener(this);
	}
	
	private void initWaveGroup() {
		LinearLayoutManager lm = new LinearLayoutManager(activity);
		lm.setOrientation(LinearLayoutManager.HORIZONTAL);
		waveGroup.setLayoutManager(lm);
		// The adapter gets the same second range, so item positions map to 5-second blocks from
		// startSecond.
		WaveAdapter adapter = new WaveAdapter(activity, startSecond, endSecond);
		waveGroup.setAdapter(adapter);
		refreshScroll();
		waveGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Any scroll, by the user or by scrollToPosition, refreshes the clock, seek bar
				// and heart rate.
				updateWaveAt(getCurrentSecond());
			}
		});
	}
	
	private void refreshScroll() {
		// each adapter item holds 5 seconds of wave
		int pos = (scrollSecond - startSecond) / 5;
		waveGroup.scrollToPosition(pos - 1);
		updateWaveAt(getCurrentSecond());
	}
	
	private void updateWaveAt(int time) {
		// Skipped while endSecond is 0, for example before any range has been set.
		if (endSecond > 0) {
			// time is an offset from startSecond, so waveTime is an absolute millisecond within
			// the record. Example: startSecond 0 and time 52 give 52000.
			long waveTime = (startSecond + time) * 1000;
			String clock = EcgTimeUtil.formatTime(RecordDataCache.recordStartTime + waveTime);
			clockView.setText(clock);
			long totalTime = (endSecond - startSecond) * 1000L;
			// Example: waveTime 52000 over a 600-second range gives 52000 * 10000 / 600000 = 866.
			waveSeeker.setProgress((int) (waveTime * 10000 / totalTime));
			int secondIndex = EcgTimeUtil.convertTimeStamp(waveTime);
			HeartRate heartRate = RecordDataCache.getInstance().getHeartRate(secondIndex);
			// During the first 6 seconds, or when no rate is cached for this second, "--" is
			// shown.
			if (heartRate != null && waveTime >= 6000) {
				// Rates from 1 to 499 are shown as numbers. The code renders -1 as "0", and -2 and
				// every other value as "--".
				boolean valid = heartRate.heartRate > 0 && heartRate.heartRate < 500;
				if (valid) {
					heartRateView.setText("" + heartRate.heartRate);
				} else {
					if (heartRate.heartRate == -2) {
						heartRateView.setText("--");
					} else if (heartRate.heartRate == -1) {
						heartRateView.setText("0");
					} else {
						heartRateView.setText("--");
					}
				}
			} else {
				heartRateView.setText("--");
			}
			int currentSecond = (int) waveTime / 1000;
			// reload heart rates once the view moves away from the last loaded window
			if (heartRate == null || 
					currentSecond < lastScrollSecond - 50 || 
					currentSecond > lastScrollSecond + 50) {
				// Example: currentSecond 300 with lastScrollSecond 200 is more than 50 away, so
				// restoreHeartRates runs with a start of 200 and 100 as its second argument, and
				// lastScrollSecond becomes 300.
				RecordDataCache.getInstance().restoreHeartRates(Math.max(0, currentSecond - 100), 100);
				lastScrollSecond = currentSecond;
			}
			Log.v("Ecg Wave", "zeg wave scroll to " + waveTime + ", time=" + time + ", pos=" + getFirstChildPosition());
		}
	}
	
	private int getCurrentSecond() {
		LinearLayoutManager lm = (LinearLayoutManager) waveGroup.getLayoutManager();
		View view = waveGroup.getChildAt(0);
		if (view == null) {
			return 0;
		}
		// The first child stands for one 5-second item. Its hidden left part is converted to
		// seconds by width ratio.
		int width = view.getWidth();
		int firstVisibleItem = lm.findFirstVisibleItemPosition();
		int left = lm.getDecoratedLeft(view);
		lm.getDecoratedRight(view);
		// Example: width 500 and left -200 give 200 * 5 / 500 = 2. With first visible item 10, the
		// result is 2 + 50 = 52 seconds from startSecond.
		int invisibleSecond = -left * 5 / width;
		Log.v("RecycleView", "left =" + left + ",width =" + width + "pos ="
				+ firstVisibleItem);
		return invisibleSecond + firstVisibleItem * 5;
	}
	
	private int getFirstChildPosition() {
		View child = waveGroup.getChildAt(0);
		if (child != null) {
			return waveGroup.getChildAdapterPosition(child);
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left:
			onBackPressed();
			break;
		case R.id.actionbar_right:
			// Both this button and ask-doctor build a share object for the current mode. Null
			// means there is no current record or the network is down, and the error dialog has
			// already been shown.
			AbstractCloudShare share =  this.isFullWave ? 
					createEcgMonitorShare() : createEcgWaveShare();
			if (share != null) {
				share.share(); // 分享出去
			}
			break;
		case com.sellarel.mcloud.kidney.R.id.ask_doctor:
			share =  this.isFullWave ? 
					createEcgMonitorShare() : createEcgWaveShare();
			if (share != null) {
				share.consultDoctor(); // 咨询医生
			}
			break;
		default:
			break;
		}
	}
	
	public void goBack() {
		// Any host other than MeasureActivity is cast to MeasureDataActivity, so the fragment must
		// live in one of these two.
		if (activity instanceof MeasureActivity) {
			openWaveFragment();
		} else {
			((MeasureDataActivity)activity).closeWave();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 512:
				switch (msg.arg1) {
					// Message 512 with arg1 1014 triggers the same back navigation as the back
					// button.
					case 1014:
						goBack();
						break;
				}
				break;
			case 514:
				if (msg.obj instanceof EcgSlice) {
					EcgSlice slice = (EcgSlice) msg.obj;
					if (slice.type != 3) {
					}
				}
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	private AbstractCloudShare createEcgMonitorShare() {
		Record record = RecordDataCache.getInstance().getCurrentRecord();
		if (record == null) {
			return null;
		}
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ErrorDialogHelper.show(getActivity(), 13,
					18100, true);
			return null;
		}

		CacheController cacheController = (CacheController) MeasureModuleFactory
				.getModule(MeasureType.DCG1).getCacheController();
		cacheController.save(null, null, null);
		// These TemporaryData keys are written just before the share object is created.
		TemporaryData.save("full_ecg_data", 1);
		TemporaryData.save(Record.class.getName(), record);
		TemporaryData.save("measure_type", "dcg1");
		TemporaryData.save("share_type", 0);
		return new EcgMonitorReportShare(getActivity());
	}
	
	private AbstractCloudShare createEcgWaveShare() {
		Record record = RecordDataCache.getInstance().getCurrentRecord();
		if (record == null) {
			return null;
		}
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ErrorDialogHelper.show(getActivity(), 13,
					18100, true);
			return null;
		}
		
		// The event start inside the record is added to the record's measure time, scaled by 1000,
		// to get the packet time for the measure UID.
		long wavePacketTime = record.getMeasureTime()
				* 1000L
				+ EcgTimeUtil.convertTimeStamp(event.timeStamp);
		String measureUid = RecordDataCache.formatMeasureUid(wavePacketTime, RecordDataCache.deviceId);

        EcgSegment ecgSegment = new EcgSegment();
        ecgSegment.setEventType(event.type);
        ecgSegment.setFeelType(event.feel);
        ecgSegment.setMeasureUID(measureUid);
        ecgSegment.setRecordID(record.getRecordID());
        // The segment is keyed by startSecond with the range length as its duration. Example: 120
        // to 128 gives segment id 120 and duration 8.
        ecgSegment.setSegmentId(startSecond);
        ecgSegment.setDuration(endSecond - startSecond);

		CacheController cacheController = (CacheController) MeasureModuleFactory
				.getModule(MeasureType.DCG1).getCacheController();
		cacheController.save(null, null, null);
		TemporaryData.save("full_ecg_data",
				1);
		TemporaryData.save(EcgSegment.class.getName(), ecgSegment);
		TemporaryData.save("measure_type",
				"ecg");
		TemporaryData.save("share_type",
                7);
		return new EcgWaveSingleShare(getActivity());

	}

	@Override
	public void openWaveFragment() {
		// The "to_wave" argument holds the canonical class name of the fragment to return to.
		// Unknown or missing names open nothing.
		String to = null;
		BaseFragment fragment = null;
		if (getArguments() != null) {
			to = getArguments().getString("to_wave");
			if (TextUtils.equals(EcgMeasureFragment.class.getCanonicalName(), to)) {
				fragment = new EcgMeasureFragment();
			} else if (TextUtils.equals(EventListParams.class.getCanonicalName(), to)) {
				fragment = new EventListParams();
				// The return fragment EventListParams gets the wave type only when one was set.
				if (this.waveType != null) {
					((EventListParams) fragment).setWaveType(waveType);
				}
			} else if (TextUtils.equals(SegmentWaveFragment.class.getCanonicalName(), to)) {
				fragment = new SegmentWaveFragment();
			} else if (TextUtils.equals(EcgReportDetailFragment.class.getCanonicalName(), to)) {
				fragment = new EcgReportDetailFragment();
			}
			if (fragment != null) {
				((MeasureActivity) activity).showFragment(fragment);
			}
		}
	}

}
