/*
 * Gives activity_new_centredetction a binding type that holds only its root; bind passes the view
 * to checkTag with this layout's tag before construction.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_new_centredetction: its root only. */
public class ActivityNewCentredetctionBinding extends PlainBinding {

    /**
     * Takes root as it is; the tag check is done only by bind.
     */
    public ActivityNewCentredetctionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityNewCentredetctionBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityNewCentredetctionBinding(bindingComponent, checkTag(view, "layout/activity_new_centredetction_0"));
    }
}
