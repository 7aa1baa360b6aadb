package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_custom_checktype: its root only. */
public class ActivityCustomChecktypeBinding extends PlainBinding {

    public ActivityCustomChecktypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityCustomChecktypeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityCustomChecktypeBinding(bindingComponent, checkTag(view, "layout/activity_custom_checktype_0"));
    }
}
