/*
 * Fills a record row for long oxygen monitoring.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * Long oxygen monitoring (type 5): mean saturation and its conclusion.
 */
public class OxyLongHolder extends UseLogHolder<UseLog> {

    public OxyLongHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // Shares record_percent with OxyHolder but puts the result text, not the pulse, on the
        // note line.
        show(R.string.record_oxylong, string(R.string.record_percent, log.getOxygen()), log.getTime());
        text(R.id.tv_record_note, log.getResult());
    }
}
