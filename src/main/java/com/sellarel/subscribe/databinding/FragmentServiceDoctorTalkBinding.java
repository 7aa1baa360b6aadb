/*
 * Binds the fragment_service_doctor_talk layout root through PlainBinding and declares nothing
 * beyond the base class.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_doctor_talk: its root only. */
public class FragmentServiceDoctorTalkBinding extends PlainBinding {

    public FragmentServiceDoctorTalkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceDoctorTalkBinding bind(View view, DataBindingComponent bindingComponent) {
        // Whatever checkTag returns for view and this layout's tag becomes the root, so the string
        // must follow any rename.
        return new FragmentServiceDoctorTalkBinding(bindingComponent, checkTag(view, "layout/fragment_service_doctor_talk_0"));
    }
}
