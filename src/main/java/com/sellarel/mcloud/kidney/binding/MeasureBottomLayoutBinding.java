/*
 * Holds only the root view of the inflated layout. The component and the root go unchanged to
 * PlainBinding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for measure_bottom_layout: its root only. */
public class MeasureBottomLayoutBinding extends PlainBinding {

    public MeasureBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static MeasureBottomLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MeasureBottomLayoutBinding(bindingComponent, checkTag(view, "layout/measure_bottom_layout_0"));
    }
}
