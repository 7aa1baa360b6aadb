/*
 * Wraps a view inflated from fragment_service_project as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_project: its root only. */
public class FragmentServiceProjectBinding extends PlainBinding {

    public FragmentServiceProjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static FragmentServiceProjectBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentServiceProjectBinding(bindingComponent, checkTag(view, "layout/fragment_service_project_0"));
    }
}
