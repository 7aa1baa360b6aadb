/*
 * Holds four TextViews of one item_checklist_detail row (name, value, unit and range) as final
 * fields. The public constructor gets the child views from mapBindings with the id table, and the
 * private constructor casts each slot into its field; bind adds a checkTag call with the layout
 * tag before construction.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_checklist_detail: a result row: name, value, unit and range. */
public class ItemChecklistDetailBinding extends PlainBinding {

    /**
     * Slots run in list order from 1: tv_name is slot 1, tv_value slot 2, tv_unit slot 3 and
     * tv_range slot 4, matching the reads in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.tv_name, R.id.tv_value, R.id.tv_unit, R.id.tv_range);

    public final TextView nameText;

    public final TextView valueText;

    public final TextView unitText;

    public final TextView rangeText;

    public ItemChecklistDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the four ids plus the unused slot 0; adding a fifth view means raising it
        // to 6 and reading slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemChecklistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Every slot is cast to TextView, so each id must name a TextView in the layout or the
        // cast throws.
        this.nameText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        this.unitText = (TextView) bindings[3];
        this.rangeText = (TextView) bindings[4];
    }

    public static ItemChecklistDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemChecklistDetailBinding(bindingComponent, checkTag(view, "layout/item_checklist_detail_0"));
    }
}
