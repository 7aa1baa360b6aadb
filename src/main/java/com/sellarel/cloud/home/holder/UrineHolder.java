/*
 * Fills a record row with a urine reading.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Urine volume (type 14), in ml.
 */
public class UrineHolder extends UseLogHolder<UseLog> {

    public UrineHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // getUrine is formatted by record_ml, the same string the dialysis holders use.
        show(R.string.record_urine, string(R.string.record_ml, log.getUrine()), log.getTime());
    }
}
