/*
 * Wraps a view inflated from fragment_visit as a typed binding with no child-view fields, passing
 * the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_visit: its root only. */
public class FragmentVisitBinding extends PlainBinding {

    public FragmentVisitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static FragmentVisitBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentVisitBinding(bindingComponent, checkTag(view, "layout/fragment_visit_0"));
    }
}
