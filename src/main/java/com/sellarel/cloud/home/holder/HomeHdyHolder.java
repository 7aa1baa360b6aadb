/*
 * Fills a record row with the fluid removed, in record_ml's format.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Haemodialysis (type 64): the fluid it removed.
 */
public class HomeHdyHolder extends UseLogHolder<UseLog> {

    public HomeHdyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // Same layout as DfHolder, differing only in the name string.
        show(R.string.record_hdy, string(R.string.record_ml, log.getUltrafiltration()), log.getTime());
    }
}
