/*
 * Wraps a view inflated from item_doctor_talk_at_comment as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_doctor_talk_at_comment: its root only. */
public class ItemDoctorTalkAtCommentBinding extends PlainBinding {

    public ItemDoctorTalkAtCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static ItemDoctorTalkAtCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemDoctorTalkAtCommentBinding(bindingComponent, checkTag(view, "layout/item_doctor_talk_at_comment_0"));
    }
}
