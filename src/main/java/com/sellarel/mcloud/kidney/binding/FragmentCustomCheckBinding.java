/*
 * Exposes the expandable list, empty layout and add button of fragment_custom_check as typed final
 * fields. bind runs checkTag on the view; the public constructor has mapBindings fill a four-slot
 * array with no included layouts, and the private constructor casts slots 1 to 3 in the order the
 * ids are listed.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_check: the custom checks by name, the empty note and the add button. */
public class FragmentCustomCheckBinding extends PlainBinding {

    /**
     * Numbered from slot 1: elv_custom_check is slot 1, ll_empty slot 2 and tv_add slot 3,
     * matching the casts below.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.elv_custom_check, R.id.ll_empty, R.id.tv_add);

    public final ExpandableListView expandableListView;

    public final View emptyLayout;

    public final TextView addButton;

    public FragmentCustomCheckBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is one more than the highest slot read, 3; the array is built in the this(...)
        // argument so the final fields can take their values after super().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentCustomCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.expandableListView = (ExpandableListView) bindings[1];
        // Cast only to View, so the element with ll_empty can change type without breaking this
        // cast.
        this.emptyLayout = (View) bindings[2];
        this.addButton = (TextView) bindings[3];
    }

    public static FragmentCustomCheckBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomCheckBinding(bindingComponent, checkTag(view, "layout/fragment_custom_check_0"));
    }
}
