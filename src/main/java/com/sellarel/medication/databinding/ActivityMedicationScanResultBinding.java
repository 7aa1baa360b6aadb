/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding, and no child views are kept.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_medication_scan_result: its root only. */
public class ActivityMedicationScanResultBinding extends PlainBinding {

    public ActivityMedicationScanResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ActivityMedicationScanResultBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMedicationScanResultBinding(bindingComponent, checkTag(view, "layout/activity_medication_scan_result_0"));
    }
}
