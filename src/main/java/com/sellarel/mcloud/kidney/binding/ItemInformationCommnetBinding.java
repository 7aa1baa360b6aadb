/*
 * Wraps the root view of item_information_commnet in a PlainBinding without child fields, so inner
 * views must be looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_information_commnet: its root only. */
public class ItemInformationCommnetBinding extends PlainBinding {

    public ItemInformationCommnetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only this path checks the view through checkTag with the layout tag before wrapping it.
     */
    public static ItemInformationCommnetBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemInformationCommnetBinding(bindingComponent, checkTag(view, "layout/item_information_commnet_0"));
    }
}
