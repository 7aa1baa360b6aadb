/*
 * Gives fragment_extraneal_trend a binding type with nothing beyond the PlainBinding root; bind
 * runs checkTag on the view first.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_trend: its root only. */
public class FragmentExtranealTrendBinding extends PlainBinding {

    public FragmentExtranealTrendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Root comes from checkTag given the layout/fragment_extraneal_trend_0 tag.
     */
    public static FragmentExtranealTrendBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealTrendBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_trend_0"));
    }
}
