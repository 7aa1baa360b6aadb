/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_item_extraneal_record: its root only. */
public class ListItemExtranealRecordBinding extends PlainBinding {

    public ListItemExtranealRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ListItemExtranealRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListItemExtranealRecordBinding(bindingComponent, checkTag(view, "layout/list_item_extraneal_record_0"));
    }
}
