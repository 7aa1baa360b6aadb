/*
 * The row's views are looked up once, when the holder is built.
 */
package com.sellarel.cloud.base;

import android.view.View;

/**
 * Holder of one ListView row: init finds the row's views once, fillFromItem shows an item.
 */
public abstract class BaseViewHolder {

    public BaseViewHolder(View view) {
        // init runs before the subclass's own field initializers, so an initializer on a field
        // that init sets would overwrite it.
        init(view);
    }

    public abstract void init(View view);

    public void fillFromItem(Object item) {
    }
}
