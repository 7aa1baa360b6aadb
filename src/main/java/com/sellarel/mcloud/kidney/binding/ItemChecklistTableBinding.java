/*
 * Wraps the root view of item_checklist_table in a PlainBinding with no child fields, so inner
 * views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_checklist_table: its root only. */
public class ItemChecklistTableBinding extends PlainBinding {

    public ItemChecklistTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only this factory passes the view through checkTag with the layout tag before wrapping.
     */
    public static ItemChecklistTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemChecklistTableBinding(bindingComponent, checkTag(view, "layout/item_checklist_table_0"));
    }
}
