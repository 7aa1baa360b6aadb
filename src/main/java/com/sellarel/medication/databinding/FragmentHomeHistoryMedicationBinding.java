/*
 * Wraps an inflated fragment_home_history_medication view as a binding that exposes no child
 * views. bind passes the view to checkTag with this layout's tag string and uses the result as the
 * root.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_home_history_medication: its root only. */
public class FragmentHomeHistoryMedicationBinding extends PlainBinding {

    public FragmentHomeHistoryMedicationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentHomeHistoryMedicationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string must match the layout's name with a _0 suffix, or checkTag is not given
        // the tag this layout carries.
        return new FragmentHomeHistoryMedicationBinding(bindingComponent, checkTag(view, "layout/fragment_home_history_medication_0"));
    }
}
