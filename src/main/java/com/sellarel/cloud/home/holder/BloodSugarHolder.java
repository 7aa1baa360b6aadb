/*
 * Fills a record row for a glucose reading through UseLogHolder's helpers.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Blood sugar (type 3): the reading and its meal period.
 */
public class BloodSugarHolder extends UseLogHolder<UseLog> {

    public BloodSugarHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // The glucose value is formatted by record_mmol and shown with the record's time.
        show(R.string.record_bs, string(R.string.record_mmol, log.getGlucose()), log.getTime());
        // The note line shows the period text as given.
        text(R.id.tv_record_note, log.getPeriod());
    }
}
