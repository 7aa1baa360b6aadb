/*
 * Fills a record row for a blood-pressure reading.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Blood pressure (type 1): systolic/diastolic and pulse.
 */
public class BpHolder extends UseLogHolder<UseLog> {

    public BpHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // record_bp_value takes systolic then diastolic, in that order, for example 120 and 80.
        show(R.string.record_bp, string(R.string.record_bp_value, log.getSystolic(), log.getDiastolic()), log.getTime());
        // The note line holds the pulse, formatted through record_pulse.
        text(R.id.tv_record_note, string(R.string.record_pulse, log.getPulse()));
    }
}
