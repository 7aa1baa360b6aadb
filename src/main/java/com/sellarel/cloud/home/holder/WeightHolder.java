/*
 * Fills a record row with a weight reading.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Weight (type 13), in kg.
 */
public class WeightHolder extends UseLogHolder<UseLog> {

    public WeightHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // The weight is formatted by record_kg, and no note is set.
        show(R.string.record_weight, string(R.string.record_kg, log.getWeight()), log.getTime());
    }
}
