/*
 * Reuses EcgHolder's binding and changes only the row name.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.mcloud.kidney.R;

/**
 * Dynamic single-lead ECG (type 26): heart rate and conclusion, as an ECG record.
 */
public class Dcg1Holder extends EcgHolder {

    public Dcg1Holder(View itemView) {
        super(itemView);
    }

    /**
     * Called from EcgHolder.bind, so overriding it swaps the label.
     */
    @Override
    protected int name() {
        return R.string.record_dcg1;
    }
}
