/*
 * Gives the activity_service_menu layout a PlainBinding with no views or variables declared here.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_menu: its root only. */
public class ActivityServiceMenuBinding extends PlainBinding {

    public ActivityServiceMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag follows the layout/<name>_0 form, and checkTag's returned view, not view itself,
        // is stored as root.
        return new ActivityServiceMenuBinding(bindingComponent, checkTag(view, "layout/activity_service_menu_0"));
    }
}
