/*
 * Root-only binding. bind hands the view and this layout's tag string to checkTag and keeps the
 * view it returns as the binding's root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_alarm_hint_dialog: its root only. */
public class ActivityAlarmHintDialogBinding extends PlainBinding {

    public ActivityAlarmHintDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityAlarmHintDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityAlarmHintDialogBinding(bindingComponent, checkTag(view, "layout/activity_alarm_hint_dialog_0"));
    }
}
