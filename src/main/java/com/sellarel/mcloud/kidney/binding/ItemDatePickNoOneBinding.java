/*
 * Wraps the root view of item_date_pick_no_one in a PlainBinding with no child fields, so inner
 * views are found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_date_pick_no_one: its root only. */
public class ItemDatePickNoOneBinding extends PlainBinding {

    public ItemDatePickNoOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The view goes through checkTag with the layout tag here, a step the constructor skips.
     */
    public static ItemDatePickNoOneBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemDatePickNoOneBinding(bindingComponent, checkTag(view, "layout/item_date_pick_no_one_0"));
    }
}
