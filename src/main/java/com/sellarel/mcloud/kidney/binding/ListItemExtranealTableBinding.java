/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_item_extraneal_table: its root only. */
public class ListItemExtranealTableBinding extends PlainBinding {

    public ListItemExtranealTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ListItemExtranealTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListItemExtranealTableBinding(bindingComponent, checkTag(view, "layout/list_item_extraneal_table_0"));
    }
}
