/*
 * Gives activity_message_center a binding type with no view fields of its own; bind sends the view
 * through checkTag with this layout's tag first.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_message_center: its root only. */
public class ActivityMessageCenterBinding extends PlainBinding {

    /**
     * Wraps root directly, skipping the checkTag call that bind makes before reaching here.
     */
    public ActivityMessageCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityMessageCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMessageCenterBinding(bindingComponent, checkTag(view, "layout/activity_message_center_0"));
    }
}
