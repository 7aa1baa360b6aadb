/*
 * Wraps the activity_service_protocol layout root in a PlainBinding that declares nothing further.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_protocol: its root only. */
public class ActivityServiceProtocolBinding extends PlainBinding {

    public ActivityServiceProtocolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceProtocolBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string must stay equal to the layout name plus _0, and the view checkTag returns
        // becomes the root.
        return new ActivityServiceProtocolBinding(bindingComponent, checkTag(view, "layout/activity_service_protocol_0"));
    }
}
