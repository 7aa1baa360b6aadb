/*
 * Gives fragment_extraneal_input_detail a binding type with nothing but its root; bind runs
 * checkTag on the view and wraps the result.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_input_detail: its root only. */
public class FragmentExtranealInputDetailBinding extends PlainBinding {

    public FragmentExtranealInputDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Root comes from checkTag given the layout/fragment_extraneal_input_detail_0 tag.
     */
    public static FragmentExtranealInputDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealInputDetailBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_input_detail_0"));
    }
}
