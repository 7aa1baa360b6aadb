/*
 * Wraps an inflated fragment_medication_add_common view as a binding that exposes no child views.
 * bind passes the view to checkTag with this layout's tag string and uses the result as the root.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_medication_add_common: its root only. */
public class FragmentMedicationAddCommonBinding extends PlainBinding {

    public FragmentMedicationAddCommonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentMedicationAddCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string must match the layout's name with a _0 suffix, or checkTag is not given
        // the tag this layout carries.
        return new FragmentMedicationAddCommonBinding(bindingComponent, checkTag(view, "layout/fragment_medication_add_common_0"));
    }
}
