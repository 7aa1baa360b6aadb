/*
 * Gives activity_karte a binding type that keeps only its root; bind hands the view to checkTag
 * with this layout's tag, then constructs.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_karte: its root only. */
public class ActivityKarteBinding extends PlainBinding {

    /**
     * Takes the root as given; only bind calls checkTag.
     */
    public ActivityKarteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityKarteBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityKarteBinding(bindingComponent, checkTag(view, "layout/activity_karte_0"));
    }
}
