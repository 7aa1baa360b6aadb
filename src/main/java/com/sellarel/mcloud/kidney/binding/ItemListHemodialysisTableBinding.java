/*
 * Wraps the root view of item_list_hemodialysis_table in a PlainBinding without child fields, so
 * inner views are looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_list_hemodialysis_table: its root only. */
public class ItemListHemodialysisTableBinding extends PlainBinding {

    public ItemListHemodialysisTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string, which the public constructor
     * does not do.
     */
    public static ItemListHemodialysisTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemListHemodialysisTableBinding(bindingComponent, checkTag(view, "layout/item_list_hemodialysis_table_0"));
    }
}
