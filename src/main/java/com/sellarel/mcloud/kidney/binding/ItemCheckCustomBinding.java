/*
 * Holds the name and date TextViews of one item_check_custom row as final fields. The public
 * constructor gets the child views through mapBindings using the id table, and the private
 * constructor casts them into fields; bind first passes the view through checkTag with the layout
 * tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_check_custom: a check type with the date of its newest report. */
public class ItemCheckCustomBinding extends PlainBinding {

    /**
     * tv_name fills slot 1 for nameText and tv_date slot 2 for dateText, the order read below.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.tv_name, R.id.tv_date);

    public final TextView nameText;

    public final TextView dateText;

    public ItemCheckCustomBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 is the two ids plus slot 0, which is never read; keep it one above the id count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemCheckCustomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.nameText = (TextView) bindings[1];
        this.dateText = (TextView) bindings[2];
    }

    public static ItemCheckCustomBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemCheckCustomBinding(bindingComponent, checkTag(view, "layout/item_check_custom_0"));
    }
}
