/*
 * Holds only the root view of the inflated layout. The component and the root go unchanged to
 * PlainBinding.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_medication_scan: its root only. */
public class ActivityMedicationScanBinding extends PlainBinding {

    public ActivityMedicationScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ActivityMedicationScanBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMedicationScanBinding(bindingComponent, checkTag(view, "layout/activity_medication_scan_0"));
    }
}
