/*
 * Binds a row by its title alone.
 */
package com.sellarel.cloud.home.holder;

import android.view.View;

import com.sellarel.framework.data.bean.UseLog;
import com.sellarel.mcloud.kidney.R;

/**
 * A header row (type 4112, and any unknown type): the record's title.
 */
public class HomeHeaderHolder extends UseLogHolder<UseLog> {

    public HomeHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(UseLog log) {
        // Only the name view is set; show() is not used, so the layout needs no value or time
        // view.
        text(R.id.tv_record_name, log.getTitle());
    }
}
