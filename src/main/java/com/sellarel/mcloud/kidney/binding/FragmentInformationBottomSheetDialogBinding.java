/*
 * Wraps the root view of fragment_information_bottom_sheet_dialog in a PlainBinding with no child
 * fields, so inner views are looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_information_bottom_sheet_dialog: its root only. */
public class FragmentInformationBottomSheetDialogBinding extends PlainBinding {

    public FragmentInformationBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Passes the view through checkTag with the layout tag before wrapping it, a step the public
     * constructor does not take.
     */
    public static FragmentInformationBottomSheetDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentInformationBottomSheetDialogBinding(bindingComponent, checkTag(view, "layout/fragment_information_bottom_sheet_dialog_0"));
    }
}
