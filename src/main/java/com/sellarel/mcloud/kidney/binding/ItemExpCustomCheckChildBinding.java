/*
 * Holds the date and hospital TextViews of one item_exp_custom_check_child row as final fields.
 * The public constructor gets the child views through mapBindings with the id table, and the
 * private constructor casts them in slot order; bind first passes the view through checkTag with
 * the layout tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_exp_custom_check_child: one report of a custom check: date and hospital. */
public class ItemExpCustomCheckChildBinding extends PlainBinding {

    /**
     * tv_date fills slot 1 for dateText and tv_hosp fills slot 2 for hospitalText; the two lists
     * must stay in step.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.tv_date, R.id.tv_hosp);

    public final TextView dateText;

    public final TextView hospitalText;

    public ItemExpCustomCheckChildBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 is the two ids plus slot 0, which is never read; a new id needs it raised to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemExpCustomCheckChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dateText = (TextView) bindings[1];
        this.hospitalText = (TextView) bindings[2];
    }

    public static ItemExpCustomCheckChildBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemExpCustomCheckChildBinding(bindingComponent, checkTag(view, "layout/item_exp_custom_check_child_0"));
    }
}
