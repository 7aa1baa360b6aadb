/*
 * Opens through start with a MeasureType under "measure_type". In initUI it asks that module's
 * measure controller for a fragment for the current account's id, falling back to a centred
 * TextView that shows the title. Fragments then move the screen on through switchFragment and the
 * show methods, which replace android.R.id.content without a back-stack entry. The screen listens
 * to the EcgMonitor1Channel singleton from initUI until onDestroy, which also closes it.
 * showMonitorResult ends the flow by opening MeasureDataActivity and finishing.
 */
package com.sellarel.cloud.measure;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.TextView;

import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.base.BaseFragment;
import com.sellarel.cloud.base.MessageListener;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.module.ModuleManager;
import com.sellarel.cloud.base.controller.module.type.MeasureType;
import com.sellarel.cloud.datacenter.MeasureDataActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EcgWaveFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EventListParams;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;
import com.sellarel.framework.data.controller.AbstractController;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.data.bean.dbtable.Record;

/**
 * The measuring screen of a module: it shows the fragment the module's controller makes for the
 * type it is started with, and moves between that module's fragments. A module whose code is not
 * part of this project keeps a titled page. It follows the ECG monitor's link state.
 */
public class MeasureActivity extends BaseActivity implements MessageListener {

    /**
     * Starts disconnected; only onMessage changes it.
     */
    public int bluetoothState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * True between onResume and onPause.
     */
    public boolean isActive;

    public static void start(Context context, MeasureType type) {
        context.startActivity(intent(context).putExtra("measure_type", type));
    }

    public static void start(Context context, MeasureType type, boolean first, boolean second, boolean third) {
        // The three flags travel as one boolean array under "flags", in argument order.
        context.startActivity(intent(context).putExtra("measure_type", type)
                .putExtra("flags", new boolean[]{first, second, third}));
    }

    private static Intent intent(Context context) {
        return StandInActivity.intent(context, MeasureActivity.class, null);
    }

    @Override
    protected void initUI() {
        // Registered before the fragment is made, so link messages from here on reach onMessage;
        // onDestroy removes it.
        EcgMonitor1Channel.getInstance().addListener(this);
        MeasureType type = (MeasureType) getIntent().getSerializableExtra("measure_type");
        AbstractController controller = type == null ? null
                : ModuleManager.getInstance().getModule(type).getMeasureController();
        // The account id is narrowed to int. A missing type, or a controller that returns null,
        // leads to the text fallback.
        Fragment fragment = controller == null ? null : controller.getFragment((int) getMeasureUser().getId());
        if (fragment == null) {
            TextView text = new TextView(this);
            text.setGravity(Gravity.CENTER);
            text.setText(getTitle());
            setContentView(text);
        } else {
            show(fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EcgMonitor1Channel monitor = EcgMonitor1Channel.getInstance();
        // The monitor is a singleton, so closing it here ends the link for every user of it, not
        // just this screen.
        monitor.removeListener(this);
        monitor.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Fragments here are added without a back-stack entry, so on the non-BaseFragment path the
        // back stack has nothing to pop.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    /** Keeps bluetoothState in step with the recorder's link. */
    @Override
    public void onMessage(Message msg) {
        // Only what 512 counts. An arg1 of 1012 sets connected, 1007 or 1014 set disconnected, and
        // any other arg1 leaves the state as it was.
        if (msg.what == 512) {
            if (msg.arg1 == 1012) {
                bluetoothState = BluetoothProfile.STATE_CONNECTED;
            } else if (msg.arg1 == 1007 || msg.arg1 == 1014) {
                bluetoothState = BluetoothProfile.STATE_DISCONNECTED;
            }
        }
    }

    public Account getMeasureUser() {
        // May be null, which syncContacts also guards against.
        return AccountProxy.getInstance().getAccount();
    }

    /** Shows to in place of from; to returns to from's kind through its "to_wave" argument. */
    public void switchFragment(Fragment from, Fragment to) {
        // Existing arguments are kept, so values set before the switch survive.
        Bundle args = to.getArguments() == null ? new Bundle() : to.getArguments();
        // For example, leaving a fragment of class a.b.Monitor stores "a.b.Monitor". Local and
        // anonymous classes have no canonical name and store null.
        args.putString("to_wave", from.getClass().getCanonicalName());
        to.setArguments(args);
        show(to);
    }

    public void showFragment(BaseFragment fragment) {
        show(fragment);
    }

    /** The record just measured, saved, opens on the saved-record screen in place of this one. */
    public void showMonitorResult(Fragment from) {
        // Without a current record the Intent has no measureUID.
        Record record = RecordDataCache.getInstance().getCurrentRecord();
        Intent intent = new Intent(this, MeasureDataActivity.class);
        if (record != null) {
            intent.putExtra("measureUID", record.getMeasureUID());
        }
        startActivity(intent);
        // finish closes this screen and onDestroy then closes the monitor, so back from the record
        // does not return here.
        finish();
    }

    /** The record's wave from its start, with the heart rate at each point and its statistics. */
    public void showHeartRateDetail(Fragment from) {
        EcgWaveFragment wave = new EcgWaveFragment();
        // Both times are in milliseconds: a measurement begun 90 000 ms ago gives the range 0 to
        // 90 000.
        wave.setTimeRange(0L, System.currentTimeMillis() - EcgMonitor1Channel.measureStartTime);
        switchFragment(from, wave);
    }

    public void showAllEvents(Fragment from) {
        switchFragment(from, new EventListParams());
    }

    public void showEventList(Fragment from) {
        // Opens the same screen as showAllEvents.
        showAllEvents(from);
    }

    public void showWaveDetail(Fragment from, EcgWaveFragment wave) {
        switchFragment(from, wave);
    }

    /** Connects to the recorder again, at the address it last had. */
    public void reconnect(Bundle args) {
        EcgMonitor1Channel monitor = EcgMonitor1Channel.getInstance();
        // Reopens the singleton at the address it already holds, passing this activity along.
        monitor.open(monitor.getAddress(), this);
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets a switch run after state is saved, at the cost of losing it
        // if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }
}
