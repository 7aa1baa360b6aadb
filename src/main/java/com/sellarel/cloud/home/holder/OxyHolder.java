/*
 * Fills a record row with an oxygen reading.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Blood oxygen (type 2): saturation and pulse.
 */
public class OxyHolder extends UseLogHolder<UseLog> {

    public OxyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // Saturation is formatted by record_percent and the pulse by record_pulse, the same pulse
        // line BpHolder shows.
        show(R.string.record_oxy, string(R.string.record_percent, log.getOxygen()), log.getTime());
        text(R.id.tv_record_note, string(R.string.record_pulse, log.getPulse()));
    }
}
