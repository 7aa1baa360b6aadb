/*
 * Wraps the root view of item_item_checklist_table in a PlainBinding and keeps no child fields, so
 * inner views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_item_checklist_table: its root only. */
public class ItemItemChecklistTableBinding extends PlainBinding {

    public ItemItemChecklistTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The view passes through checkTag with the layout tag before wrapping; the public constructor
     * skips that step.
     */
    public static ItemItemChecklistTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemItemChecklistTableBinding(bindingComponent, checkTag(view, "layout/item_item_checklist_table_0"));
    }
}
