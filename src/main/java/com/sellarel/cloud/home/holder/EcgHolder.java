/*
 * Binds ECG rows; subclasses change only the name, through name().
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * ECG (type 6): heart rate and conclusion.
 */
public class EcgHolder extends UseLogHolder<UseLog> {

    public EcgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // The heart rate is formatted through record_bpm, and the result text goes to the note
        // line as given.
        show(name(), string(R.string.record_bpm, log.getHeartRate()), log.getTime());
        text(R.id.tv_record_note, log.getResult());
    }

    protected int name() {
        return R.string.record_ecg;
    }
}
