/*
 * Gives fragment_check_detail a binding type with nothing but its root; bind runs checkTag on the
 * view and wraps what comes back.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_check_detail: its root only. */
public class FragmentCheckDetailBinding extends PlainBinding {

    /**
     * Wraps root directly, without the tag check that bind performs first.
     */
    public FragmentCheckDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentCheckDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCheckDetailBinding(bindingComponent, checkTag(view, "layout/fragment_check_detail_0"));
    }
}
