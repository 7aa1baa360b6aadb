/*
 * Wraps the root view of item_tag_list in a PlainBinding with no child fields, so inner views are
 * found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_tag_list: its root only. */
public class ItemTagListBinding extends PlainBinding {

    public ItemTagListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Passes the view through checkTag with the layout tag; the constructor does not.
     */
    public static ItemTagListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemTagListBinding(bindingComponent, checkTag(view, "layout/item_tag_list_0"));
    }
}
