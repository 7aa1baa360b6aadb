/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_medication_archive: its root only. */
public class ActivityMedicationArchiveBinding extends PlainBinding {

    public ActivityMedicationArchiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ActivityMedicationArchiveBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMedicationArchiveBinding(bindingComponent, checkTag(view, "layout/activity_medication_archive_0"));
    }
}
