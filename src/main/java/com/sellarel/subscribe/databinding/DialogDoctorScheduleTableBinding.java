/*
 * Binds the dialog_doctor_schedule_table layout root through PlainBinding and declares no child
 * views here.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for dialog_doctor_schedule_table: its root only. */
public class DialogDoctorScheduleTableBinding extends PlainBinding {

    public DialogDoctorScheduleTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static DialogDoctorScheduleTableBinding bind(View view, DataBindingComponent bindingComponent) {
        // Whatever checkTag returns for view and the layout/<name>_0 tag is stored as the root,
        // not view itself.
        return new DialogDoctorScheduleTableBinding(bindingComponent, checkTag(view, "layout/dialog_doctor_schedule_table_0"));
    }
}
