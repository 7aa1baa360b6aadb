/*
 * Wraps the root view of item_near_check_date in a PlainBinding and keeps no child fields, so
 * inner views are found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_near_check_date: its root only. */
public class ItemNearCheckDateBinding extends PlainBinding {

    public ItemNearCheckDateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The view is checked through checkTag with the layout tag here; the constructor accepts it
     * unchecked.
     */
    public static ItemNearCheckDateBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemNearCheckDateBinding(bindingComponent, checkTag(view, "layout/item_near_check_date_0"));
    }
}
