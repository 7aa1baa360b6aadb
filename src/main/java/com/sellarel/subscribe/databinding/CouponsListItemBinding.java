/*
 * Wraps the coupons_list_item layout root in a PlainBinding that declares nothing beyond its base
 * class.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for coupons_list_item: its root only. */
public class CouponsListItemBinding extends PlainBinding {

    public CouponsListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static CouponsListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag handed to checkTag must track the coupons_list_item layout name, and its result
        // is the root.
        return new CouponsListItemBinding(bindingComponent, checkTag(view, "layout/coupons_list_item_0"));
    }
}
