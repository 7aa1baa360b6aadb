/*
 * Wraps the activity_service_description layout root in a PlainBinding and declares no views of
 * its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_description: its root only. */
public class ActivityServiceDescriptionBinding extends PlainBinding {

    public ActivityServiceDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceDescriptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Whatever checkTag returns for view and this layout's tag is used as the root, so
        // renaming the layout requires editing the string.
        return new ActivityServiceDescriptionBinding(bindingComponent, checkTag(view, "layout/activity_service_description_0"));
    }
}
