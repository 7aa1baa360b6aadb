/*
 * Wraps the activity_service_comment layout root in a PlainBinding that declares no views or
 * variables.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_comment: its root only. */
public class ActivityServiceCommentBinding extends PlainBinding {

    public ActivityServiceCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string must match the activity_service_comment layout name, so renaming the
        // layout means editing it here.
        return new ActivityServiceCommentBinding(bindingComponent, checkTag(view, "layout/activity_service_comment_0"));
    }
}
