package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_doctor_invitation: its root only. */
public class ActivityDoctorInvitationBinding extends PlainBinding {

    public ActivityDoctorInvitationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityDoctorInvitationBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityDoctorInvitationBinding(bindingComponent, checkTag(view, "layout/activity_doctor_invitation_0"));
    }
}
