/*
 * Wraps the root view of item_more_data in a PlainBinding with no child fields, so inner views are
 * looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_more_data: its root only. */
public class ItemMoreDataBinding extends PlainBinding {

    public ItemMoreDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with the layout tag, unlike the public constructor.
     */
    public static ItemMoreDataBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemMoreDataBinding(bindingComponent, checkTag(view, "layout/item_more_data_0"));
    }
}
