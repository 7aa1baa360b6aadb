/*
 * Fills a record row for a check report.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * A check report (type 62): its name.
 */
public class CheckListHolder extends UseLogHolder<UseLog> {

    public CheckListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // The report's title fills the value slot, and the note view is left untouched.
        show(R.string.record_check_list, log.getTitle(), log.getTime());
    }
}
