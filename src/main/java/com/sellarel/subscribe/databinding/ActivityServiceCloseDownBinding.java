/*
 * Gives the activity_service_close_down layout a PlainBinding with no declared child views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_close_down: its root only. */
public class ActivityServiceCloseDownBinding extends PlainBinding {

    public ActivityServiceCloseDownBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceCloseDownBinding bind(View view, DataBindingComponent bindingComponent) {
        // view goes through checkTag with the layout/<name>_0 tag, and the returned view becomes
        // the binding's root.
        return new ActivityServiceCloseDownBinding(bindingComponent, checkTag(view, "layout/activity_service_close_down_0"));
    }
}
