/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding, and no child views are kept.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_home_current_medication: its root only. */
public class FragmentHomeCurrentMedicationBinding extends PlainBinding {

    public FragmentHomeCurrentMedicationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static FragmentHomeCurrentMedicationBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHomeCurrentMedicationBinding(bindingComponent, checkTag(view, "layout/fragment_home_current_medication_0"));
    }
}
