/*
 * Gives fragment_checklist_table a binding type with no view fields of its own; bind checks the
 * view through checkTag with this layout's tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_checklist_table: its root only. */
public class FragmentChecklistTableBinding extends PlainBinding {

    /**
     * Takes root as it is; only bind calls checkTag.
     */
    public FragmentChecklistTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentChecklistTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentChecklistTableBinding(bindingComponent, checkTag(view, "layout/fragment_checklist_table_0"));
    }
}
