/*
 * Binds the activity_service_department_search layout root through PlainBinding and declares no
 * child views here.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_department_search: its root only. */
public class ActivityServiceDepartmentSearchBinding extends PlainBinding {

    public ActivityServiceDepartmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceDepartmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag's result, not the raw view, becomes the root, and the tag has to track the
        // layout name exactly.
        return new ActivityServiceDepartmentSearchBinding(bindingComponent, checkTag(view, "layout/activity_service_department_search_0"));
    }
}
