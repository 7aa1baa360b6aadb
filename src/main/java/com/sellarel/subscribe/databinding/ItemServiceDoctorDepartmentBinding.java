/*
 * Wraps a view inflated from item_service_doctor_department as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_service_doctor_department: its root only. */
public class ItemServiceDoctorDepartmentBinding extends PlainBinding {

    public ItemServiceDoctorDepartmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static ItemServiceDoctorDepartmentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemServiceDoctorDepartmentBinding(bindingComponent, checkTag(view, "layout/item_service_doctor_department_0"));
    }
}
