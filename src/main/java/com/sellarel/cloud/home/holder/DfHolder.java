/*
 * Fills a record row with the dialysis fluid amount.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Peritoneal dialysis (type 63): the fluid it removed.
 */
public class DfHolder extends UseLogHolder<UseLog> {

    public DfHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // Ultrafiltration is formatted through record_ml, and the note view is left as it was.
        show(R.string.record_df, string(R.string.record_ml, log.getUltrafiltration()), log.getTime());
    }
}
