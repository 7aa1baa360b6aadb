/*
 * Base for the record rows. Subclasses implement bind and fill their views through text, string
 * and show, which all work on itemView.
 */
package com.sellarel.cloud.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;

/**
 * A row of the recent records list, showing one record.
 */
public abstract class UseLogHolder<T> extends RecyclerView.ViewHolder {

    public UseLogHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T log);

    protected void text(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    protected String string(int stringId, Object... args) {
        // Formats args into the resource's pattern via Resources.getString.
        return itemView.getResources().getString(stringId, args);
    }

    /** The measurement's name, its reading and when it was taken. */
    protected void show(int nameId, CharSequence value, String time) {
        text(R.id.tv_record_name, string(nameId));
        text(R.id.tv_record_value, value);
        text(R.id.tv_record_time, time);
    }
}
