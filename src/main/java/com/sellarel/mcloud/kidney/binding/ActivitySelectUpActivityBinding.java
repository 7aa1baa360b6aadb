package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_select_up_activity: its root only. */
public class ActivitySelectUpActivityBinding extends PlainBinding {

    public ActivitySelectUpActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivitySelectUpActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySelectUpActivityBinding(bindingComponent, checkTag(view, "layout/activity_select_up_activity_0"));
    }
}
