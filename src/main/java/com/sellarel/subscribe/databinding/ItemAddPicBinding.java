/*
 * Wraps a view inflated from item_add_pic as a typed binding with no child-view fields, passing
 * the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_add_pic: its root only. */
public class ItemAddPicBinding extends PlainBinding {

    public ItemAddPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static ItemAddPicBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemAddPicBinding(bindingComponent, checkTag(view, "layout/item_add_pic_0"));
    }
}
