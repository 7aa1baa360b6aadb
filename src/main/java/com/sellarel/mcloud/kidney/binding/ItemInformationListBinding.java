/*
 * Wraps the root view of item_information_list in a PlainBinding with no child fields, so inner
 * views are found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_information_list: its root only. */
public class ItemInformationListBinding extends PlainBinding {

    public ItemInformationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, which direct construction does
     * not do.
     */
    public static ItemInformationListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemInformationListBinding(bindingComponent, checkTag(view, "layout/item_information_list_0"));
    }
}
