/*
 * Wraps a view inflated from item_custom_url as a typed binding with no child-view fields, passing
 * the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_custom_url: its root only. */
public class ItemCustomUrlBinding extends PlainBinding {

    public ItemCustomUrlBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static ItemCustomUrlBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemCustomUrlBinding(bindingComponent, checkTag(view, "layout/item_custom_url_0"));
    }
}
