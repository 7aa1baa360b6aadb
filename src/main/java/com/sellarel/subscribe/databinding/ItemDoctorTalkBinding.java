/*
 * Wraps a view inflated from item_doctor_talk as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_doctor_talk: its root only. */
public class ItemDoctorTalkBinding extends PlainBinding {

    public ItemDoctorTalkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static ItemDoctorTalkBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemDoctorTalkBinding(bindingComponent, checkTag(view, "layout/item_doctor_talk_0"));
    }
}
