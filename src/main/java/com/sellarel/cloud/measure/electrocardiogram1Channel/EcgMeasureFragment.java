/*
 * Runs the live screen for a single-channel ECG monitoring session. The host activity routes
 * monitor messages to handleMessage, which acts on connection events (512), device data (514) and
 * upload completion (515). Waves go to the canvas and timer. VRG packets drive the heart-rate
 * number, event styling, battery level and a one-second-per-slot heart-rate chart refilled from
 * RecordDataCache. A user mark starts an audio recording that is submitted once waves pass 15 s
 * beyond the mark. Views are bound in onCreateView and configured in onActivityCreated, so
 * initConfig runs only after the views exist.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.helper.MeasureHelper;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.record.RecordButton;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.HeartRateLevel;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.BatteryCustomClipLoading;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.EcgCanvas;
import com.sellarel.cloud.measure.electrocardiogram1Channel.widget.HeartRateWave;
import com.sellarel.framework.AppConfig;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.background.ecg.data.EcgWave;
import com.sellarel.mcloud.background.util.MyTimeStamp;
import com.sellarel.mcloud.data.bean.dbtable.Record;
import com.sellarel.mcloud.data.bean.java.EcgSlice;
import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.mcloud.data.bean.java.HeartRate;
import com.sellarel.mcloud.data.bean.java.VRG;
import com.sellarel.media.callback.MediaCallback;
import com.sellarel.profile.R;
import com.sellarel.widget.ConfirmDialog;

public class EcgMeasureFragment extends EcgBaseFragment implements View.OnClickListener, MediaCallback {

    private EcgCanvas ecgCanvas;
    private TextView currentEvent;
    private TextView waveHeight;
    private TextView waveErr;
    private HeartRateWave heartRateWave;
    private TextView textNumber;
    private String heartRateText;
    private TextView measureTime;
    private BatteryCustomClipLoading clipLoading;
    private RecordButton recordButton;
    private TextView avgTextNumber, recentEvent, eventNumber, textStop;
    /**
     * Holds one heart-rate value per second for a five-minute window (300 slots). loadHourlyRates
     * fills it and HeartRateWave draws it; -2 marks a second with no stored rate.
     */
    private Short[] heartRates = new Short[300];
    private View allResultView;
    private int channel;

    private String[] channelNames = new String[]{"通道一", "通道二", "通道三"};
    /**
     * The index matches waveZoom: index 0 when false, index 1 when true. The zoom dialog relies on
     * this order.
     */
    private String[] gainNames = new String[]{"10mm/mV", "5mm/mV"};
    private boolean waveZoom = false;
    private boolean returnToParent = false;
    /**
     * paused blocks queuing of draw messages, stopRequested sends the end-of-monitor message to
     * the result screen instead of the failure dialog, uploading is true between a mark and its
     * audio submit, and measuring is true once more than 6 s have been monitored.
     */
    private boolean paused = false, stopRequested = false, uploading = false, measuring = false;
    /**
     * Millisecond stamp of the last user mark, rounded down to a whole second; 0 until the first
     * mark.
     */
    private long markTime = 0;
    /**
     * Keeps the raw VRG stamp of the last chart refresh, not a shifted value; handleVrg shifts it
     * when comparing.
     */
    private int lastMinuteVrg = 0;
    private boolean hasWave = false;
    private Toast toast;
    /**
     * Stamp in seconds of the newest wave sent to the canvas; older or repeated waves are not
     * drawn.
     */
    private int lastWaveTime = 0;
    /**
     * Millisecond stamp of the latest VRG, or 0 before any has arrived; used as the elapsed
     * monitoring time.
     */
    private long currentTime;
    private MeasureActivity activity;
    private RecordButton loadingButton = null;
    private Dialog confirmDialog;
    /**
     * Counts connection failures since the last successful connection; an error dialog appears
     * only after the fourth.
     */
    private int btErrorCount = 0;
    /**
     * Starts at -1 so that the first VRG always refreshes the event statistics, whatever its event
     * value.
     */
    private int lastEvent = -1;
    private TextView tvNote;

    private Intent serviceIntent;
    private BTReceiver btReceiver;

    private EcgReporter ecgReporter = EcgReporter.getInstance();
    private RecordDataCache ecgCache = RecordDataCache.getInstance();

    private void logEvent(String label) {
        System.out.println("<<>>#" + label + "-EcgMeasureFragment");
    }

    /**
     * Starts the notification service, enables the manifest receiver component and registers a
     * second BTReceiver for ACL disconnects. onDestroyView undoes these three steps, so both
     * callbacks must stay paired.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logEvent("onAttach+");
        this.activity = (MeasureActivity) activity;
        loadingButton = new RecordButton(this.activity);

        serviceIntent = new Intent(getActivity(), Notification1ChannelService.class);
        getActivity().startService(serviceIntent);

        enableBtReceiver();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        btReceiver = new BTReceiver();
        this.activity.registerReceiver(btReceiver, filter);

        logEvent("onAttach-");
    }


    /**
     * Disables the bluetooth receiver component
     */
    private void disableBtReceiver() {
        // Turns the manifest-declared BTReceiver off without killing the app. This is separate
        // from the instance registered at runtime, which onDestroyView unregisters on its own.
        ComponentName component = new ComponentName(activity, BTReceiver.class.getName());
        activity.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Log.e("AlarmReceiver", "AlarmReceiver disableBleBroadcastReceiver canceled...");
    }

    private void enableBtReceiver() {
        ComponentName component = new ComponentName(activity, BTReceiver.class.getName());
        // COMPONENT_ENABLED_STATE_DEFAULT returns the receiver to whatever the manifest declares,
        // undoing an earlier disable.
        activity.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Replaces the action bar with a custom view that shows the measured user's name and a back
     * button; both route taps to onClick, and the back button leads to exitMeasure.
     */
    @Override
    protected void setupActionBar() {
        final ActionBar actionBar = activity.getSupportActionBar();
        final int matchParent = ActionBar.LayoutParams.MATCH_PARENT;
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(matchParent, matchParent, Gravity.CENTER);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_actionbar_with_image, null);
        ImageButton leftButton = (ImageButton) customView.findViewById(R.id.actionbar_left);
        TextView title = (TextView) customView.findViewById(R.id.actionbar_title);
        title.setText(activity.getMeasureUser().getDisplayName());
        title.setOnClickListener(this);
        leftButton.setImageResource(R.drawable.ic_back);
        leftButton.setOnClickListener(this);

        actionBar.setCustomView(customView, layoutParams);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view's parent is cast to Toolbar so its insets can be set to zero, letting
        // the custom view fill the full width.
        if (actionBar.getCustomView() != null && actionBar.getCustomView().getParent() != null) {
            ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logEvent("onCreateView+");
        super.onCreateView(inflater, container, savedInstanceState);

        // Locks the screen to portrait before inflating, so the layout is always built for that
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        report.setMeasureUser(activity.getMeasureUser());

        View rootView = inflater.inflate(com.sellarel.mcloud.kidney.R.layout.fragment_ecg_1_channel_measure_show, container, false);

        ecgCanvas = (EcgCanvas) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.sfvWave);
        currentEvent = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.current_event);
        waveHeight = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.wave_height);
        waveErr = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.wave_err);
        heartRateWave = (HeartRateWave) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.mwv_heart_rate_wave);
        textNumber = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.text_number);
        tvNote = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.tv_note);
        measureTime = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.ecg_measure_time);
        clipLoading = (BatteryCustomClipLoading) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.customClipLoading);
        recordButton = (RecordButton) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.buttn_say);
        avgTextNumber = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.avg_text_number);
        recentEvent = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.recent_event);
        eventNumber = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.event_number);
        textStop = (TextView) rootView.findViewById(com.sellarel.mcloud.kidney.R.id.text_stop);
        allResultView = rootView.findViewById(com.sellarel.mcloud.kidney.R.id.text_allresult);
        rootView.findViewById(com.sellarel.mcloud.kidney.R.id.text_recent_event).setOnClickListener(this);
        return rootView;
    }

    /**
     * Fires the refresh properties so other screens reload, then releases views, the receiver
     * component, the reporter, the service and the dynamic receiver. The activity reference is
     * cleared last because the earlier steps still use it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PropertyCenter.getInstance().firePropertyChange("property_refresh_my_modules", null, null);
        PropertyCenter.getInstance().firePropertyChange("property_refrash_uselog_update", null, null);

        ecgCanvas = null;
        currentEvent = null;
        waveHeight = null;
        heartRateWave = null;
        textNumber = null;
        measureTime = null;
        clipLoading = null;
        recordButton = null;
        textStop = null;

        disableBtReceiver();

        // The reporter singleton is cleared and dropped here; onActivityCreated fetches it again
        // when the view is recreated.
        ecgReporter.clear();
        ecgReporter = null;

        activity.stopService(serviceIntent);
        serviceIntent = null;

        activity.unregisterReceiver(btReceiver);
        btReceiver = null;
        loadingButton = null;
        activity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logEvent("onActivityCreated+");

        // The singletons are fetched again because onDestroyView sets ecgReporter to null; a
        // recreated view would otherwise hold no reporter.
        ecgReporter = EcgReporter.getInstance();
        ecgCache = RecordDataCache.getInstance();

        initConfig();
        logEvent("onActivityCreated-");
    }

    @Override
    public void onResume() {
        super.onResume();
        logEvent("onResume+");
        // After a pause the chart is redrawn and the monitor is told to leave its state, because
        // draw messages were not queued while paused.
        if (paused) {
            drawHeartRates();
            monitor.leaveState();
        }
        showBluetoothStatus(0);
        paused = false;
        logEvent("onResume-");
    }

    @Override
    public void onPause() {
        super.onPause();
        logEvent("onPause");
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        logEvent("onStop");
    }

    @Override
    public void onDataReady() {
    }

    /**
     * Sends a wave to the canvas's static draw handler and updates the elapsed-time label. Only
     * waves with a newer stamp than lastWaveTime are sent. lastWaveTime still advances while
     * paused, so waves that arrive during a pause are dropped, not replayed.
     */
    private void handleWave(EcgWave wave) {
        if (!hasWave) {
            hasWave = true;
        }

        if (EcgCanvas.drawHandler != null && wave.timeStamp > lastWaveTime) {
            Message msg;
            msg = EcgCanvas.drawHandler.obtainMessage();
            if (msg != null && !paused) {
                // keep only the latest pending draw message
                EcgCanvas.drawHandler.removeMessages(1);
                msg.what = 1;
                msg.obj = wave;
                msg.sendToTarget();
            }
            this.lastWaveTime = wave.timeStamp;
        }

        // The stamp is in seconds; multiplying by 1000 gives the milliseconds the time formatter
        // expects, so stamp 75 becomes 75000 ms.
        measureTime.setText(MyTimeStamp.getTimeStringShort(wave.timeStamp * 1000));
    }

    /**
     * Reads the saved channel and gain, applies the gain to the label and canvas, sets the event
     * and battery displays to their idle state, wires click handlers, and loads the record and
     * chart. The normal-range note depends on the monitor's measure type.
     */
    private void initConfig() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The same preference file is written by showWaveZoomDialog, so the gain chosen there is
        // restored here on the next start.
        SharedPreferences settings = CloudApplication.getInstance().getSharedPreferences("EcgMeasureConfigure",
                MeasureActivity.MODE_PRIVATE);
        this.channel = settings.getInt("tvAisle", 0);
        this.waveZoom = settings.getBoolean("waveZoom", false);

        waveHeight.setText(waveZoom ? gainNames[1] : gainNames[0]);
        waveHeight.setOnClickListener(this);

        ecgCanvas.setHalfAmplitude(waveZoom);

        showEventType(0);
        setBatteryLevel(0);

        allResultView.setOnClickListener(this);
        textStop.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        ecgCanvas.setOnClickListener(this);
        avgTextNumber.setOnClickListener(this);
        heartRateWave.setOnClickListener(this);

        // loadRecord must run before refreshDisplay, because the chart and event statistics read
        // the cache that loadRecord fills.
        loadRecord();
        refreshDisplay();
        if (EcgMonitor1Channel.getMeasureType() == 2) {
            tvNote.setText("正常范围：75-160bpm");
        } else {
            tvNote.setText("正常范围：50-120bpm");
        }
    }

    /**
     * 判断已监测时长是否超过6秒，并记录结果
     */
    private synchronized boolean checkDuration(long currentTime) {
        // The result is stored in measuring, which showEventType reads. Before 6000 ms the wave is
        // grey and no event is shown; for example 6000 gives false and 6001 gives true.
        measuring = currentTime > 6000L;
        return measuring;
    }

    /**
     * Marks a user-felt event at the current monitoring time, reports it, and starts recording
     * audio. The recording is saved later, when handleMessage sees a wave more than 15 s past the
     * mark.
     */
    private void markEvent() {
        long duration = System.currentTimeMillis() - RecordDataCache.recordStartTime;
        // currentTime holds the stamp of the latest VRG and wins over wall-clock time since the
        // record start. Wall-clock time is used only until the first VRG has arrived.
        duration = currentTime != 0 ? currentTime : duration;
        if (!checkDuration(duration)) {
            Toast.makeText(activity, "监测时间小于5秒,无法标记异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // round down to a whole second
        markTime = (int) (duration - (duration % 1000L));
        // The mark time is reported to the monitor and also stored on the report, so the later
        // audio submit is tied to the same second.
        monitor.reportEvent((int) markTime, 6, null);
        report.setMarkTime((int) markTime);
        recordButton.startRecord();
        // Setting uploading lets wave messages trigger saveRecord and lets slice messages show the
        // upload percentage.
        uploading = true;
    }

    /**
     * Stops the recording, attaches its bytes to the report and submits it. uploading is cleared
     * first, so further waves do not save again. The all-results link is then shown only if the
     * cache holds events.
     */
    private void saveRecord() {
        recordButton.stopRecord(true);
        byte[] data = recordButton.getRecordData();

        report.setAudio(data);
        uploading = false;
        report.submit();

        if (ecgCache.eventsByType.size() > 0) {
            allResultView.setVisibility(View.VISIBLE);
        } else {
            allResultView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches every click wired in initConfig, onCreateView and the action bar by view id.
     */
    @Override
    public void onClick(View view) {
        EcgWaveFragment fragment;
        switch (view.getId()) {
            case com.sellarel.mcloud.kidney.R.id.sfvWave:
                fragment = new EcgWaveFragment();
                // currentTime is the millisecond stamp of the latest VRG. The wave viewer opens on
                // the range from 0 to that stamp and scrolls to its end.
                long gap = currentTime;
                Log.v("EcgMeasureFragment", "zeg gap = " + gap);
                fragment.setTimeRange(0L, gap);
                fragment.setScrollSecond(gap);
                activity.switchFragment(this, fragment);
                break;
            case com.sellarel.mcloud.kidney.R.id.buttn_say:
                markEvent();
                break;
            case com.sellarel.mcloud.kidney.R.id.avg_text_number:
            case com.sellarel.mcloud.kidney.R.id.mwv_heart_rate_wave:
                activity.showHeartRateDetail(this);
                break;
            case com.sellarel.mcloud.kidney.R.id.text_allresult:
                activity.showAllEvents(this);
                break;
            case com.sellarel.mcloud.kidney.R.id.text_stop:
                // Stopping needs confirmation. stopRequested is set before stopMonitor so that the
                // monitor's end message (512, arg1 4) goes to stopMonitorRequest and the result
                // screen, not to the failure dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("是否停止此次心电监测？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        stopRequested = true;
                        showProgress("正在停止监测...");
                        stopMonitor();
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case com.sellarel.mcloud.kidney.R.id.text_recent_event:

                // Opens the wave viewer on the last cached event; when the cache has none, only a
                // toast is shown.
                Event event = ecgCache.getLastEvent();
                if (event != null) {
                    fragment = new EcgWaveFragment();
                    fragment.bindEvent(event);
                    activity.switchFragment(this, fragment);
                } else {
                    ToastUtil.show(activity, "未检测到事件");
                }
                break;
            case com.sellarel.mcloud.kidney.R.id.wave_height:
                showWaveZoomDialog();
                break;
            case R.id.actionbar_left:
                exitMeasure();
                break;
            default:
                break;
        }
    }

    /**
     * Before finishing, a current record's pending events are flushed, the record is saved under
     * its measure UID and the cache is released. Without a record, the activity only finishes.
     */
    @Override
    public void exitMeasure() {
        Log.v("EcgMeasureFragment", "popBackStack+");
        Record record = ecgCache.getCurrentRecord();
        if (record != null) {
            ecgCache.flushPendingEvents();
            ecgCache.saveRecord(record.getMeasureUID());
            Log.v("EcgMeasureFragment", "popBackStack+-");
            ecgCache.releaseCache();
        }

        Log.v("EcgMeasureFragment", "popBackStack--");
        if (activity != null) {
            activity.finish();
        }
        Log.v("EcgMeasureFragment", "popBackStack-");
    }

    /**
     * Loads the current record and its recent heart rates.
     */
    private void loadRecord() {
        // loadRecordDetail is called with the current record even when it is null.
        Record record = ecgCache.getCurrentRecord();
        ecgCache.loadRecordDetail(record);

        loadHourlyRates();
    }

    /**
     * Redraws the chart from heartRates and refreshes the event count, most recent event and
     * average rate.
     */
    private void refreshDisplay() {
        drawHeartRates();
        updateEventStats();
    }

    /**
     * Rebuilds heartRates for the last five whole minutes of wall-clock time since the record
     * started. Each slot is one second, converted to a device stamp before lookup.
     */
    private void loadHourlyRates() {
        int durationInMinutes = (int) ((System.currentTimeMillis() - RecordDataCache.recordStartTime) / 1000L / 60L);
        // Example: 12 minutes elapsed gives startMinute 7, so slots cover seconds 420 to 719.
        // Under 5 minutes the window starts at 0 and later slots stay -2 until rates exist.
        int startMinute = durationInMinutes < 5 ? 0 : durationInMinutes - 5;

        // The cache is asked to restore exactly the 300 seconds the loop reads next, starting at
        // the window's first second.
        ecgCache.restoreHeartRates(startMinute * 60, 300);
        for (int i = 0; i < 300; i++) {
            // Example: startMinute 7 and i 10 give (420 + 10) * 1000 = 430000 ms before
            // conversion.
            long ts = (startMinute * 60 + i) * 1000;
            int stamp = EcgTimeUtil.convertTimeStamp(ts);

            HeartRate rate = ecgCache.getHeartRate(stamp);
            heartRates[i] = (rate == null ? -2 : rate.heartRate);
        }
    }

    private void drawHeartRates() {
        if (heartRates != null) {
            heartRateWave.setValues(heartRates);
        }
    }

    private void setBatteryLevel(int level) {
        if (clipLoading != null) {
            clipLoading.setProgress(level);
        }
    }

    /**
     * The text depends only on the activity's bluetoothState. When not connected, the heart-rate
     * number is replaced by "--" and the error label shows a disconnect message; when connected,
     * the error label is cleared.
     */
    private void showBluetoothStatus(int stamp) {
        if (this.activity.bluetoothState != BluetoothProfile.STATE_CONNECTED) {
            if (textNumber != null) {
                textNumber.setText("--");
            }
            if (waveErr != null) {
                waveErr.setText("蓝牙中断");
            }
        } else {
            waveErr.setText("");
        }
    }

    /**
     * Styles the current-event badge and the wave colour from a VRG event value. Grey is used
     * before 6 s of monitoring and the default blue for normal rhythm. Warning events get orange,
     * ventricular events light orange, and other events keep blue with their own icon and
     * background.
     */
    private void showEventType(int eventType) {
        int color = 0xFF79C8FF;
        if (!measuring) {
            currentEvent.setText("无");
            currentEvent.setVisibility(View.GONE);
            color = 0xFF444444;
        } else {
            // A zero event means normal rhythm, so the badge is hidden but the wave keeps the blue
            // colour.
            if (eventType == 0) {
                currentEvent.setText("正常");
                currentEvent.setVisibility(View.GONE);
            } else {
                String text = EcgReporter.TypeAndTime.describeTypes(eventType);
                int bgResId;
                int drawableResId;
                // Warning is checked before ventricular, so a value that is both gets the warning
                // style.
                if (Event.isWarning(eventType)) {
                    color = 0xFFFE662A;
                    drawableResId = com.sellarel.mcloud.kidney.R.drawable.dd_warning;
                    bgResId = com.sellarel.mcloud.kidney.R.drawable.shape_current_event_warning_bg;
                } else if (Event.isVentricular(eventType)) {
                    color = 0xFFF6B37F;
                    drawableResId = com.sellarel.mcloud.kidney.R.drawable.dd_vent;
                    bgResId = com.sellarel.mcloud.kidney.R.drawable.shape_current_event_vent_bg;
                } else {
                    drawableResId = com.sellarel.mcloud.kidney.R.drawable.dd_abnormal;
                    bgResId = com.sellarel.mcloud.kidney.R.drawable.shape_current_event_bg;
                }
                currentEvent.setVisibility(View.VISIBLE);
                currentEvent.setText(text);
                currentEvent.setTextColor(color);
                currentEvent.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
                currentEvent.setBackgroundResource(bgResId);

                // The recent-event line takes the same text and colour as the badge, so it shows
                // the latest abnormal event even before updateEventStats runs.
                recentEvent.setText(text);
                recentEvent.setTextColor(color);
            }
        }

        // Every path sets the canvas colour, so the wave always matches the current state.
        ecgCanvas.setWaveColor(color);
    }

    /**
     * Rebuilds the reporter's grouped event lists and takes the size of list 0 as the event count.
     * The most recent cached event is shown as text, then heart rates are reloaded for the
     * average.
     */
    private void updateEventStats() {
        ecgReporter.buildEventsAndTimes();

        int eventNumberValue = ecgReporter.eventsAndTimes.get(0).size();
        if (eventNumberValue > 0) {
            Event event = ecgCache.getLastEvent();
            if (event != null) {
                int eventType = event.type;
                // Type 0 is the user's own mark, so it gets a fixed label instead of a described
                // event type.
                String text = eventType == 0 ? "自感标记" : EcgReporter.TypeAndTime.describeTypes(eventType);
                recentEvent.setText(text);
            } else {
                recentEvent.setText("无");
            }
        } else {
            recentEvent.setText("无");
        }
        eventNumber.setText("" + eventNumberValue);

        ecgReporter.loadHeartRates();

        // A non-positive average shows "--" instead of a number.
        String avgHeartRate = ecgReporter.avgRate > 0 ? "" + ecgReporter.avgRate : "--";
        avgTextNumber.setText(avgHeartRate);
    }

    private void stopMonitor() {
        monitor.cancelMeasure();
    }

    /**
     * The selected gain is kept in waveZoom as soon as a row is tapped, but it is only saved and
     * applied when the submit button is pressed. Dismissing after a tap leaves waveZoom changed
     * but unsaved.
     */
    private void showWaveZoomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(gainNames, waveZoom ? 1 : 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row 0 is 10mm/mV (normal); any other row sets zoom, which halves the canvas
                // amplitude.
                waveZoom = which != 0;
            }
        }).setPositiveButton(getString(com.sellarel.subscribe.R.string.public_submit), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences settings = CloudApplication.getInstance().getSharedPreferences("EcgMeasureConfigure",
                        MeasureActivity.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("waveZoom", waveZoom);
                // commit writes synchronously, so the value is stored before the label and canvas
                // change.
                editor.commit();

                waveHeight.setText(waveZoom ? gainNames[1] : gainNames[0]);
                ecgCanvas.setHalfAmplitude(waveZoom);
            }

        }).show();
    }

    /**
     * Shows a progress dialog through loadingButton. Cancelling it during an audio upload clears
     * uploading and cancels the report, so a later wave will not call saveRecord.
     */
    private void showProgress(String text) {
        if (loadingButton != null) {
            loadingButton.showProgress(text, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (uploading) {
                        uploading = false;
                        report.cancel();
                    }
                }
            });
        }
    }

    private void hideProgress() {
        if (loadingButton != null && loadingButton.isProgressShowing()) {
            loadingButton.dismissProgress();
        }
    }

    /**
     * Builds the reconnect-or-exit dialog into confirmDialog only if none exists; it does not show
     * it. Reconnect passes a null bundle to the activity, and exit finishes the activity.
     */
    private void showErrorDialog(String title, String msg) {
        if (confirmDialog == null) {
            ConfirmDialog.ConfirmDialogListener errorDialogListener = new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onPositive() {
                    dismissDialog();
                    activity.reconnect((Bundle) null);
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                    getActivity().finish();
                }
            };
            confirmDialog = new ConfirmDialog(getActivity(), 1, errorDialogListener, title, msg,
                    getString(com.sellarel.mcloud.kidney.R.string.reconnect),
                    getString(com.sellarel.mcloud.kidney.R.string.action_exitmeasure)).build();
        }
    }

    /**
     * Shows the shared confirmDialog only while attached and while the activity is active. If an
     * exit dialog is already held in confirmDialog, that dialog is shown again instead of the
     * error one.
     */
    private void showDialog(String title, String msg) {
        if (!isDetached() && activity != null && activity.isActive) {
            if (confirmDialog == null) {
                showErrorDialog(title, msg);
            }
            confirmDialog.show();
        }
    }

    /**
     * Clearing the reference lets the next showDialog or showExitDialog build a fresh dialog with
     * new text.
     */
    private void dismissDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Shows an exit dialog whose positive action opens the result screen when parent is true, or
     * finishes the activity otherwise. returnToParent is stored in a field so the listener reads
     * the latest flag even when an existing dialog is reused.
     */
    private void showExitDialog(String title, String msg, boolean parent) {
        if (isDetached()) {
            return;
        }

        returnToParent = parent;
        if (activity != null && activity.isActive) {
            if (confirmDialog == null) {
                ConfirmDialog.ConfirmDialogListener exitDialogListener = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        confirmDialog.dismiss();
                        if (returnToParent) {
                            activity.showMonitorResult(EcgMeasureFragment.this);
                        } else {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onNegative() {
                        confirmDialog.dismiss();
                        getActivity().finish();
                    }
                };
                confirmDialog = new ConfirmDialog(getActivity(), 0, exitDialogListener, title, msg,
                        getString(com.sellarel.mcloud.kidney.R.string.action_exitmeasure),
                        getString(com.sellarel.mcloud.kidney.R.string.action_exitmeasure)).build();
            }
            confirmDialog.show();
        }
    }

    /**
     * Applies one VRG packet: it updates the elapsed time, the heart-rate number and colour, and
     * the chart and statistics when the stamp's high bits change. It also refreshes the bluetooth
     * label, battery, event styling and electrode-drop toast.
     */
    private void handleVrg(VRG vrg) {
        //将数据时间戳转换为毫秒
        long stamp = EcgTimeUtil.convertTimeStamp(vrg.timeStamp);
        currentTime = stamp;

        // Hides progress while no stop is pending and the stamp is at or before the mark, or at
        // least 15 s before it. Example: markTime 12000 and stamp 10000 hide it; markTime 0 and
        // stamp 5000 do not.
        if (!stopRequested && ((stamp <= markTime) || (markTime >= 15000L + stamp))) {
            hideProgress();
        }

        // 510: 心率值无效; 511: 显示为 0
        heartRateText = "" + vrg.heartRate;
        // Nothing is shown until more than 6 s have passed. 510 also shows "--", and 511 shows 0.
        boolean showNumber = checkDuration(stamp);
        // 80 is the value used for colour when no number is shown, so the text keeps the normal
        // colour while "--" is displayed.
        short shortrate = 80;
        if (showNumber && vrg.heartRate != 510) {
            if (vrg.heartRate == 511) {
                heartRateText = "0";
                shortrate = 0;
            } else {
                shortrate = vrg.heartRate;
            }
        } else {
            heartRateText = "--";
        }

        Log.i("EcgMeasureFragment", "heart rate value =" + vrg.heartRate + ",display =" + vrg.heartRate);
        if (textNumber != null) {
            textNumber.setText(heartRateText);
        }
        if(HeartRateLevel.isAboveNormal(shortrate)){
            textNumber.setTextColor(0xFFFE662A);
        }else if(HeartRateLevel.isBelowNormal(shortrate)){
            textNumber.setTextColor(0xFFFE662A);
        }else {
            textNumber.setTextColor(0xFF525F79);
        }

        // The refresh runs whenever the stamp bits above the low 17 change. Example: stamps
        // 0x1FFFF and 0x20000 shift to 0 and 1, so the chart reloads. Because lastMinuteVrg holds
        // the raw stamp, both sides are shifted the same way.
        int minuteVrg = vrg.timeStamp >> 17;
        if (minuteVrg != lastMinuteVrg >> 17) {
            Log.d("EcgMeasureFragment", " minuteVrg = " + minuteVrg);
            if (heartRateWave != null) {
                loadHourlyRates();
                drawHeartRates();
            }
            updateEventStats();
            lastMinuteVrg = vrg.timeStamp;
        }

        showBluetoothStatus(vrg.timeStamp);
        setBatteryLevel(vrg.power);
        showEventType(vrg.event);
        // Statistics are rebuilt only when the event value changes, not on every packet.
        if (vrg.event != lastEvent) {
            updateEventStats();
            lastEvent = vrg.event;
        }

        // Each packet with a dropped electrode replaces the previous toast, so hints do not pile
        // up. The first packet without a drop cancels it.
        if (vrg.electrodeDrop) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, com.sellarel.mcloud.kidney.R.string.electrode_loss_hint,
                    android.widget.Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        }
    }

    /**
     * Turns the time between the mark and the uploaded slice into a percentage of 30 s. Example: a
     * gap of 15000 ms gives 50%, and 30000 or more gives 100%. A negative gap is shown as its
     * absolute value.
     */
    private void showUploadProgress(EcgSlice slice) {
        //将数据时间戳转换为毫秒
        long gap = EcgTimeUtil.convertTimeStamp(slice.timeStamp) - markTime;

        long progress = gap < 30000L ? 100L * gap / 30000L : 100L;
        showProgress("正在上传 " + Math.abs(progress) + "%");
    }

    /**
     * With a current record, the record is finished in the cache; without one, a failure exit
     * dialog appears. In both cases the progress dialog is hidden and the account's monitor state
     * is stopped and pushed through MeasureHelper.
     */
    private void stopMonitorRequest() {

        Record record = ecgCache.getCurrentRecord();
        if (record != null) {
            Log.v("EcgMeasureFragment", "[monitor stop] queryAbstract called..." + record.deviceRecordId);
            ecgCache.finishRecord();
            hideProgress();
        } else {
            showExitDialog("监测失败", "无法开启监测，请检查导联线是否连接。", false);
            hideProgress();
        }

        Account account = AccountProxy.getInstance().getAccount();
        account.stopMonitor(26);

        MeasureHelper.updateAccount(activity, account, null);
    }

    /**
     * Messages are handled only while the fragment is visible. 512 carries connection codes in
     * arg1; 514 and 515 carry a code packed in arg1 that unpackLow extracts.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (isVisible()) {
            switch (msg.what) {
                case 512:
                    switch (msg.arg1) {
                        case 1007:
                            // Each failure code adds to btErrorCount. Only when the count goes
                            // past 3 (the fourth failure) is a dialog shown, so short drops
                            // recover silently.
                            btErrorCount++;
                            if (btErrorCount > 3) {
                                showDialog("连接断开", "蓝牙连接断开，请检查设备");
                            }
                            showBluetoothStatus(0);
                            break;
                        case 1013:
                            btErrorCount++;
                            if (btErrorCount > 3) {
                                hideProgress();
                                showDialog("连接失败", "设备连接失败，请重试");
                            }
                            break;
                        case 1014:
                            btErrorCount++;
                            if (btErrorCount > 3) {
                                showDialog("连接断开", "设备连接断开，请检查设备");
                            }
                            showBluetoothStatus(0);
                            break;
                        case 1006:
                            btErrorCount++;
                            if (btErrorCount > 3) {
                                hideProgress();
                                showDialog("连接失败", "未找到心电仪，请检查是否打开");
                            }
                            break;
                        case 1012:
                            // A successful connection resets the failure count, so the next four
                            // failures are needed before a dialog appears again.
                            btErrorCount = 0;
                            hideProgress();
                            Toast.makeText(getActivity(), "心电仪连接成功", Toast.LENGTH_SHORT).show();
                            break;
                        // Both reconnect codes (1002 and 1011) close any error dialog and show
                        // reconnect progress.
                        case 1002:
                            dismissDialog();
                            showProgress("重新连接中");
                            break;
                        // The monitor has ended. After a user stop it finishes the record and
                        // opens the results. Otherwise it shows an exit dialog that opens results
                        // only if more than 20 s have passed since measureStartTime.
                        case 4:
                            if (!stopRequested) {
                                hideProgress();
                                if (System.currentTimeMillis() - EcgMonitor1Channel.measureStartTime > 20 * 1000L) {
                                    showExitDialog("监测停止", "心电仪监测终止，请检查心电仪。", true);
                                } else {
                                    showExitDialog("监测停止", "无法开启监测，请检查导联线是否连接。", false);
                                }
                            } else {
                                stopMonitorRequest();
                                activity.showMonitorResult(this);
                            }
                            break;
                        case 1011:
                            dismissDialog();
                            showProgress("重新连接中");
                            break;
                        default:
                            break;
                    }
                    break;
                case 514:
                    switch (EcgMonitor1Channel.unpackLow(msg.arg1)) {
                        case -1:
                            // Raw bytes from the -1 code are logged as text only in debug builds.
                            if (AppConfig.DEBUG) {
                                Log.d("EcgMeasureFragment", "binary result =" + new String((byte[]) msg.obj));
                            }
                            break;
                        case 40:
                            showDialog("心电仪错误", "心电仪需要格式化SD卡，请长按10s心电仪按键进行格式化");
                            break;
                        case 41:
                            showDialog("心电仪错误", "心电仪文件系统错误，请尝试重启心电仪");
                            break;
                        case 36:
                            Toast.makeText(activity, "文件操作错误", Toast.LENGTH_LONG).show();
                            break;
                        case 11:
                            Log.v("EcgMeasureFragment", "[monitor stop] monitor page recv ...");
                            stopMonitorRequest();
                            activity.showMonitorResult(this);
                            break;
                        // Codes 56 and 57 show a history-loading progress unless a stop is
                        // pending, and update the all-results link from the cached events.
                        case 56:
                        case 57:
                            if (!stopRequested) {
                                showProgress("获取历史监测...");
                            }
                            if (ecgCache.eventsByType.size() > 0) {
                                allResultView.setVisibility(View.VISIBLE);
                            } else {
                                allResultView.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 9:
                            if (msg.obj instanceof Integer) {
                                setBatteryLevel(((Integer) msg.obj).intValue());
                            }
                            break;
                        case 58:
                            // Slices update the upload percentage only while an audio recording is
                            // pending.
                            if (uploading && msg.obj instanceof EcgSlice) {
                                showUploadProgress((EcgSlice) msg.obj);
                            }
                            break;
                        // A wave hides progress, is drawn, and may complete a pending audio
                        // recording. A non-wave message with arg2 254 instead shows a
                        // waiting-for-waves progress.
                        case 53:
                            if (msg.obj instanceof EcgWave) {
                                hideProgress();
                                EcgWave wave = (EcgWave) msg.obj;
                                handleWave(wave);
                                // The wave stamp is in seconds and markTime is in milliseconds.
                                // With markTime 12000, the first wave stamped 28 (28000 ms > 27000
                                // ms) saves the recording once, so about 15 s of audio follow each
                                // mark.
                                if (uploading && wave.timeStamp * 1000 > markTime + 15000L) {
                                    saveRecord();
                                }
                            } else {
                                if (msg.arg2 == 254) {
                                    dismissDialog();
                                    showProgress("正在获取波形...");
                                }
                            }
                            break;
                        case 54:
                            // Only VRG messages with arg2 0 are applied.
                            if (msg.arg2 == 0 && msg.obj instanceof VRG) {
                                VRG vrg = (VRG) msg.obj;
                                Log.v("EcgMeasureFragment", "[vrg info] : drop =" + vrg.electrodeDrop + ", power =" + vrg.power
                                        + ", low =" + vrg.event);
                                handleVrg(vrg);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 515:
                    switch (EcgMonitor1Channel.unpackLow(msg.arg1)) {
                        // Code 1284 ends any progress and saves the current recording immediately,
                        // without waiting for the 15 s wave condition.
                        case 1284:
                            hideProgress();
                            saveRecord();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
