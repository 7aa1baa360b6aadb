/*
 * Wraps the fragment_doctor_talk_bottom_sheet_dialog layout root in a PlainBinding that declares
 * no child views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_doctor_talk_bottom_sheet_dialog: its root only. */
public class FragmentDoctorTalkBottomSheetDialogBinding extends PlainBinding {

    public FragmentDoctorTalkBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentDoctorTalkBottomSheetDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string follows the layout/<name>_0 form and has to be edited if this layout is
        // renamed, since checkTag's result becomes the root.
        return new FragmentDoctorTalkBottomSheetDialogBinding(bindingComponent, checkTag(view, "layout/fragment_doctor_talk_bottom_sheet_dialog_0"));
    }
}
