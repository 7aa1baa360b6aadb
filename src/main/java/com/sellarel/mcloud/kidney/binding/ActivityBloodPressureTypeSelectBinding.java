/*
 * Root-only binding with no bound children. bind checks the view with checkTag against this
 * layout's tag string and wraps the returned view as the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_blood_pressure_type_select: its root only. */
public class ActivityBloodPressureTypeSelectBinding extends PlainBinding {

    public ActivityBloodPressureTypeSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityBloodPressureTypeSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityBloodPressureTypeSelectBinding(bindingComponent, checkTag(view, "layout/activity_blood_pressure_type_select_0"));
    }
}
