/*
 * Wraps a view inflated from item_free as a typed binding with no child-view fields, passing the
 * root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_free: its root only. */
public class ItemFreeBinding extends PlainBinding {

    public ItemFreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static ItemFreeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemFreeBinding(bindingComponent, checkTag(view, "layout/item_free_0"));
    }
}
