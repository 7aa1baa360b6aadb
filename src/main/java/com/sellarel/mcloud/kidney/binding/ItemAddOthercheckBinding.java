/*
 * Holds the three text fields and the delete view of one item_add_othercheck row as final fields.
 * The public constructor fetches the child views through mapBindings with the id table, and the
 * private constructor casts them into place; bind adds a checkTag call with the layout tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_add_othercheck: an editable result row. */
public class ItemAddOthercheckBinding extends PlainBinding {

    /**
     * Four ids fill slots 1 to 4 in order: et_item_name feeds nameEdit, et_item_value feeds
     * valueEdit, et_item_unit feeds unitEdit and iv_delete feeds deleteButton.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.et_item_name, R.id.et_item_value, R.id.et_item_unit, R.id.iv_delete);

    public final EditText nameEdit;

    public final EditText valueEdit;

    public final EditText unitEdit;

    public final View deleteButton;

    public ItemAddOthercheckBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the four ids plus slot 0, which is never read; changing the id list means
        // changing this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemAddOthercheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.nameEdit = (EditText) bindings[1];
        this.valueEdit = (EditText) bindings[2];
        this.unitEdit = (EditText) bindings[3];
        this.deleteButton = (View) bindings[4];
    }

    public static ItemAddOthercheckBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemAddOthercheckBinding(bindingComponent, checkTag(view, "layout/item_add_othercheck_0"));
    }
}
