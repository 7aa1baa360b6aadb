/*
 * Wraps the root view of fragment_hemodialysis_table in a PlainBinding without child fields, so
 * inner views must be found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_hemodialysis_table: its root only. */
public class FragmentHemodialysisTableBinding extends PlainBinding {

    public FragmentHemodialysisTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, which the public constructor
     * never does.
     */
    public static FragmentHemodialysisTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHemodialysisTableBinding(bindingComponent, checkTag(view, "layout/fragment_hemodialysis_table_0"));
    }
}
