/*
 * Wraps the root view of item_checklist_table_label in a PlainBinding and keeps no child fields,
 * so inner views are looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_checklist_table_label: its root only. */
public class ItemChecklistTableLabelBinding extends PlainBinding {

    public ItemChecklistTableLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string, unlike the public
     * constructor.
     */
    public static ItemChecklistTableLabelBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemChecklistTableLabelBinding(bindingComponent, checkTag(view, "layout/item_checklist_table_label_0"));
    }
}
