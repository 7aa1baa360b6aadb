/*
 * Wraps the root view of fragment_hemodialysis_result_details in a PlainBinding and keeps no child
 * fields, so any inner view must be looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_hemodialysis_result_details: its root only. */
public class FragmentHemodialysisResultDetailsBinding extends PlainBinding {

    public FragmentHemodialysisResultDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only this factory passes the view through checkTag with the layout tag; calling the
     * constructor directly skips that step.
     */
    public static FragmentHemodialysisResultDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHemodialysisResultDetailsBinding(bindingComponent, checkTag(view, "layout/fragment_hemodialysis_result_details_0"));
    }
}
