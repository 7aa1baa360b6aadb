/*
 * Holds only the layout's root view. The constructor passes the component and the root unchanged
 * to PlainBinding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_pathology_item: its root only. */
public class ListPathologyItemBinding extends PlainBinding {

    public ListPathologyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the result becomes the
     * root.
     */
    public static ListPathologyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListPathologyItemBinding(bindingComponent, checkTag(view, "layout/list_pathology_item_0"));
    }
}
