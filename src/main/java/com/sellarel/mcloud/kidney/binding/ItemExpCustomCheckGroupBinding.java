/*
 * Holds the name and count TextViews of one item_exp_custom_check_group row as final fields. The
 * public constructor gets the child views from mapBindings using the id table, and the private
 * constructor casts each slot into its field; bind adds a checkTag call with the layout tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_exp_custom_check_group: a custom check name and its number of reports. */
public class ItemExpCustomCheckGroupBinding extends PlainBinding {

    /**
     * tv_name maps to slot 1 and nameText, tv_count to slot 2 and countText, the order read below.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.tv_name, R.id.tv_count);

    public final TextView nameText;

    public final TextView countText;

    public ItemExpCustomCheckGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the two ids plus the unused slot 0; keep it one above the number of ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemExpCustomCheckGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.nameText = (TextView) bindings[1];
        this.countText = (TextView) bindings[2];
    }

    public static ItemExpCustomCheckGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemExpCustomCheckGroupBinding(bindingComponent, checkTag(view, "layout/item_exp_custom_check_group_0"));
    }
}
