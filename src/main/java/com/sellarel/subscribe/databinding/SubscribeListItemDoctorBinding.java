/*
 * Wraps a view inflated from subscribe_list_item_doctor as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_list_item_doctor: its root only. */
public class SubscribeListItemDoctorBinding extends PlainBinding {

    public SubscribeListItemDoctorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static SubscribeListItemDoctorBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeListItemDoctorBinding(bindingComponent, checkTag(view, "layout/subscribe_list_item_doctor_0"));
    }
}
