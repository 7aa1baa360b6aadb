/*
 * Ties each single-lead fragment to the shared monitor singleton from attach to detach. It passes
 * monitor messages and the back key into hooks that subclasses override.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.cloud.base.BaseFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgMonitor1Channel;

/**
 * Base of the single-lead live and wave screens: it listens to the monitor while attached and
 * hands each message to handleMessage on the main thread; the back key goes to onBackPressed.
 */
public class EcgBaseFragment extends BaseFragment {

    protected EcgMonitor1Channel monitor = EcgMonitor1Channel.getInstance();
    /**
     * Each fragment gets its own EcgMarkReport, so marks are not shared between fragments.
     */
    protected EcgMarkReport report = new EcgMarkReport();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        monitor.addListener(this);
    }

    @Override
    public void onDetach() {
        monitor.removeListener(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupActionBar();
        // Returns no view; subclasses supply their own layout.
        return null;
    }

    protected void initActionBar() {
    }

    @Override
    public void onDeviceMessage(Message msg) {
        // Messages that arrive while the fragment is not added are dropped.
        if (isAdded()) {
            handleMessage(msg);
        }
    }

    public void handleMessage(Message msg) {
    }

    @Override
    public void handleBackPress() {
        // The chain handleBackPress, onBackPressed, exitMeasure ends by finishing the host
        // activity; overriding any step changes where back leads.
        onBackPressed();
    }

    public void onBackPressed() {
        exitMeasure();
    }

    public void exitMeasure() {
        getActivity().finish();
    }

    public void openWaveFragment() {
    }
}
