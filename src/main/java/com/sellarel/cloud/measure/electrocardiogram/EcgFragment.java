/*
 * Drives the ECG connect screen through the single-lead monitor it inherits. onActivityCreated
 * either jumps straight to the live screen or opens the monitor. onDeviceMessage turns status
 * codes into text and button visibility, and the button asks the monitor to measure. Both routes
 * end in showMonitoring.
 */
package com.sellarel.cloud.measure.electrocardiogram;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EcgBaseFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EcgMeasureFragment;
import com.sellarel.mcloud.kidney.R;

/**
 * The ECG entry: connects to the recorder (at the address saved by the last measurement, else it
 * is searched for), offers to start monitoring once the recorder is connected and idle, and hands
 * over to the live screen as soon as the recorder is monitoring.
 */
public class EcgFragment extends EcgBaseFragment implements View.OnClickListener {

    private TextView stateView;
    private View startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ecg_connect, container, false);
        stateView = (TextView) root.findViewById(R.id.ecg_connect_state);
        startButton = root.findViewById(R.id.ecg_start);
        startButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State code 3 means the recorder is already monitoring, so it does not connect again.
        if (monitor.getStateCode() == 3) {
            showMonitoring();
            return;
        }
        stateView.setText("正在连接心电仪...");
        String address = getActivity().getSharedPreferences("ecg_device", Activity.MODE_PRIVATE).getString("devAddr", null);
        monitor.open(address, getActivity());
    }

    @Override
    public void onClick(View view) {
        // The button stays hidden until a state 4 message shows it again.
        startButton.setVisibility(View.GONE);
        stateView.setText("正在开启监测...");
        monitor.measure();
    }

    @Override
    public void onDeviceMessage(Message msg) {
        // Unlike the base class, this override does not check isAdded; the null check only covers
        // messages that arrive before onCreateView.
        if (msg.what != 512 || stateView == null) {
            return;
        }
        switch (msg.arg1) {
            case 1002:
                stateView.setText("正在搜索心电仪...");
                break;
            case 1006:
                stateView.setText("未找到心电仪，请检查是否打开");
                break;
            case 1013:
                stateView.setText("心电仪连接失败，正在重试...");
                break;
            case 1012:
                stateView.setText("心电仪已连接");
                break;
            case 4:
                stateView.setText("心电仪已连接，未在监测");
                startButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                showMonitoring();
                break;
            default:
                break;
        }
    }

    /**
     * The EcgMeasureFragment built here is the electrocardiogram1Channel class from the import,
     * which takes precedence over the same-named class in this package. The host must be a
     * MeasureActivity or the cast throws.
     */
    private void showMonitoring() {
        ((MeasureActivity) getActivity()).switchFragment(this, new EcgMeasureFragment());
    }
}
