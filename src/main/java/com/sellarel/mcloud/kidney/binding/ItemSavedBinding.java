/*
 * Wraps the root view of item_saved in a PlainBinding with no child fields, so inner views come
 * from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_saved: its root only. */
public class ItemSavedBinding extends PlainBinding {

    public ItemSavedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag, which direct construction skips.
     */
    public static ItemSavedBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemSavedBinding(bindingComponent, checkTag(view, "layout/item_saved_0"));
    }
}
