/*
 * Exposes the views of one custom check report in fragment_custom_history_list as typed final
 * fields: time and hospital, result list, images and the remark area with its empty-state layout.
 * bind runs checkTag on the view; the public constructor has mapBindings fill an eight-slot array,
 * and the private constructor casts slots 1 to 7, so the id order must match the casts.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;
import com.sellarel.widget.recyclerview.FullRecyclerView;

/** Binding for fragment_custom_history_list: one custom check report. */
public class FragmentCustomHistoryListBinding extends PlainBinding {

    /**
     * Numbered from slot 1: tv_time is slot 1, frv_list slot 3 and rl_empty_remark slot 7, the
     * same order the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.tv_time, R.id.tv_hosp, R.id.frv_list, R.id.rlv_img, R.id.rl_remark, R.id.tv_remark, R.id.rl_empty_remark);

    public final TextView timeText;

    public final TextView hospitalText;

    public final FullRecyclerView recyclerView;

    public final RecyclerView imageListView;

    public final View remarkLayout;

    public final TextView remarkText;

    public final View emptyRemarkLayout;

    public FragmentCustomHistoryListBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is one more than the highest slot read, 7; null passes no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentCustomHistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.timeText = (TextView) bindings[1];
        this.hospitalText = (TextView) bindings[2];
        // The view with frv_list must be a FullRecyclerView, not just any RecyclerView, or this
        // cast throws ClassCastException.
        this.recyclerView = (FullRecyclerView) bindings[3];
        this.imageListView = (RecyclerView) bindings[4];
        this.remarkLayout = (View) bindings[5];
        this.remarkText = (TextView) bindings[6];
        this.emptyRemarkLayout = (View) bindings[7];
    }

    public static FragmentCustomHistoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomHistoryListBinding(bindingComponent, checkTag(view, "layout/fragment_custom_history_list_0"));
    }
}
