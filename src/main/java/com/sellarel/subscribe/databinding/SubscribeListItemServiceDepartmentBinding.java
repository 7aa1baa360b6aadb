/*
 * Binding for the service department row layout; it exposes nothing beyond the root view kept by
 * ViewDataBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_list_item_service_department: its root only. */
public class SubscribeListItemServiceDepartmentBinding extends PlainBinding {

    public SubscribeListItemServiceDepartmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SubscribeListItemServiceDepartmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check runs before construction because the PlainBinding constructor clears the
        // root's tag, so binding the same view a second time throws.
        return new SubscribeListItemServiceDepartmentBinding(bindingComponent, checkTag(view, "layout/subscribe_list_item_service_department_0"));
    }
}
