/*
 * Gives activity_pathology_detal a binding type with no child fields beyond its root; bind runs
 * checkTag on the view first, then builds.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_pathology_detal: its root only. */
public class ActivityPathologyDetalBinding extends PlainBinding {

    public ActivityPathologyDetalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Root comes from checkTag given the layout/activity_pathology_detal_0 tag.
     */
    public static ActivityPathologyDetalBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityPathologyDetalBinding(bindingComponent, checkTag(view, "layout/activity_pathology_detal_0"));
    }
}
