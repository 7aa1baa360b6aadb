/*
 * Wraps the root view of fragment_hemodialysis_trend in a PlainBinding and exposes no child
 * fields, so inner views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_hemodialysis_trend: its root only. */
public class FragmentHemodialysisTrendBinding extends PlainBinding {

    public FragmentHemodialysisTrendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Unlike the public constructor, this factory runs the view through checkTag with the layout
     * tag first.
     */
    public static FragmentHemodialysisTrendBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHemodialysisTrendBinding(bindingComponent, checkTag(view, "layout/fragment_hemodialysis_trend_0"));
    }
}
