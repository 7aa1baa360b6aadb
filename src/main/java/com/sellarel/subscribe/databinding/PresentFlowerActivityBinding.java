/*
 * Wraps a view inflated from present_flower_activity as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for present_flower_activity: its root only. */
public class PresentFlowerActivityBinding extends PlainBinding {

    public PresentFlowerActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static PresentFlowerActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        return new PresentFlowerActivityBinding(bindingComponent, checkTag(view, "layout/present_flower_activity_0"));
    }
}
