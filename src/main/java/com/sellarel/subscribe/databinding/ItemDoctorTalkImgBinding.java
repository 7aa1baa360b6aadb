/*
 * Wraps a view inflated from item_doctor_talk_img as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_doctor_talk_img: its root only. */
public class ItemDoctorTalkImgBinding extends PlainBinding {

    public ItemDoctorTalkImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root passed on.
     */
    public static ItemDoctorTalkImgBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemDoctorTalkImgBinding(bindingComponent, checkTag(view, "layout/item_doctor_talk_img_0"));
    }
}
