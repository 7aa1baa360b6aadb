/*
 * Lists the open record's events and opens the wave of the one tapped, inside whichever of the two
 * host activities holds it. On creation it has EcgReporter rebuild its event lists and shows a
 * copy of list 0, and taps index into that copy. A tap turns the item into an Event relative to
 * the record's start and hands it to a new EcgWaveFragment. Back and the wave's own return target
 * both come from returnTo, so the argument or setWaveType must be set before either runs.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellarel.cloud.base.BaseFragment;
import com.sellarel.cloud.datacenter.MeasureDataActivity;
import com.sellarel.cloud.measure.MeasureActivity;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.controller.EcgReporter;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.data.bean.java.Event;

import java.util.ArrayList;

/**
 * The events of the open record, newest first; a tap opens the event's wave. The list returns to
 * the screen it was opened from (its "to_wave" argument, handed on to the wave as its wave type).
 */
public class EventListParams extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Fallback return target, used only when the arguments carry no "to_wave".
     */
    private String waveType;
    private ArrayList<EcgReporter.TypeAndTime> events;

    public void setWaveType(String waveType) {
        this.waveType = waveType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle("事件列表");
        EcgReporter reporter = EcgReporter.getInstance();
        // Rebuilt first so the lists read next match the record now in RecordDataCache.
        reporter.buildEventsAndTimes();
        // A copy of list 0, so the adapter and onItemClick share one fixed list whose positions
        // match the rows; ArrayAdapter shows each item's toString.
        events = new ArrayList<EcgReporter.TypeAndTime>(reporter.eventsAndTimes.get(0));
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<EcgReporter.TypeAndTime>(getActivity(), android.R.layout.simple_list_item_1, events));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Safe to index by position because the adapter was built over this same list.
        EcgReporter.TypeAndTime item = events.get(position);
        Event event = new Event();
        // Made relative to the record's start before conversion: an event 90 s after
        // recordStartTime gives convertTimeStamp(90).
        event.timeStamp = EcgTimeUtil.convertTimeStamp(item.getTimeStamp() - RecordDataCache.recordStartTime);
        event.type = item.type;
        event.feel = (byte) item.feel;
        // The casts keep only the low 8 and 16 bits of feel and duration.
        event.duration = (short) item.getDuration();
        EcgWaveFragment wave = new EcgWaveFragment();
        wave.bindEvent(event);
        // The wave gets this list's own return target, so leaving the wave can go back to where
        // the list came from.
        wave.setWaveType(returnTo());
        // Only MeasureActivity is given this fragment as well; any other host is cast to
        // MeasureDataActivity.
        if (getActivity() instanceof MeasureActivity) {
            ((MeasureActivity) getActivity()).showWaveDetail(this, wave);
        } else {
            ((MeasureDataActivity) getActivity()).showWaveDetail(wave);
        }
    }

    @Override
    public void handleBackPress() {
        String to = returnTo();
        // A MeasureDataActivity host always navigates back whatever the target; under
        // MeasureActivity a fresh measure or report-detail screen is shown, and any other target,
        // null included, falls to the base behaviour.
        if (getActivity() instanceof MeasureDataActivity) {
            ((MeasureDataActivity) getActivity()).navigateBack();
        } else if (EcgMeasureFragment.class.getCanonicalName().equals(to)) {
            ((MeasureActivity) getActivity()).showFragment(new EcgMeasureFragment());
        } else if (EcgReportDetailFragment.class.getCanonicalName().equals(to)) {
            ((MeasureActivity) getActivity()).showFragment(new EcgReportDetailFragment());
        } else {
            super.handleBackPress();
        }
    }

    private String returnTo() {
        // The argument wins over setWaveType; with neither, the result is null.
        return getArguments() != null && getArguments().getString("to_wave") != null
                ? getArguments().getString("to_wave") : waveType;
    }
}
