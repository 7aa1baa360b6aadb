/*
 * Gives activity_measure_guide a binding type holding nothing but its root; bind runs checkTag on
 * the view before calling the constructor.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_measure_guide: its root only. */
public class ActivityMeasureGuideBinding extends PlainBinding {

    public ActivityMeasureGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses the view checkTag returns for layout/activity_measure_guide_0 as the binding's root.
     */
    public static ActivityMeasureGuideBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMeasureGuideBinding(bindingComponent, checkTag(view, "layout/activity_measure_guide_0"));
    }
}
