/*
 * Gives the activity_service_des_2 layout a PlainBinding that holds nothing beyond what its base
 * class keeps.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_des_2: its root only. */
public class ActivityServiceDes2Binding extends PlainBinding {

    public ActivityServiceDes2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceDes2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The tag handed to checkTag is built from the layout name activity_service_des_2 with the
        // _0 suffix.
        return new ActivityServiceDes2Binding(bindingComponent, checkTag(view, "layout/activity_service_des_2_0"));
    }
}
