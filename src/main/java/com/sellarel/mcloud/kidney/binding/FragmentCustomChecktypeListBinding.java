/*
 * Exposes the single RecyclerView of fragment_custom_checktype_list as a final field. bind runs
 * checkTag on the view; mapBindings then fills a two-slot array, and the private constructor casts
 * slot 1 into recyclerView.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_checktype_list: the list of check types. */
public class FragmentCustomChecktypeListBinding extends PlainBinding {

    /**
     * The one id, rv_checktype, is placed at slot 1, the only slot the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.rv_checktype);

    public final RecyclerView recyclerView;

    public FragmentCustomChecktypeListBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slot 1, and null means no included layouts; building the array in the
        // this(...) argument lets the final field be set after super().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentCustomChecktypeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.recyclerView = (RecyclerView) bindings[1];
    }

    public static FragmentCustomChecktypeListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomChecktypeListBinding(bindingComponent, checkTag(view, "layout/fragment_custom_checktype_list_0"));
    }
}
