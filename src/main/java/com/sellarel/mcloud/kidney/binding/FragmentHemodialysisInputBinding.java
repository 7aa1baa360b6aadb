/*
 * Gives fragment_hemodialysis_input a binding type keeping only its root; bind passes the view
 * through checkTag with this layout's tag before building.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_hemodialysis_input: its root only. */
public class FragmentHemodialysisInputBinding extends PlainBinding {

    /**
     * Takes root as given, without the checkTag step that bind performs.
     */
    public FragmentHemodialysisInputBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentHemodialysisInputBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHemodialysisInputBinding(bindingComponent, checkTag(view, "layout/fragment_hemodialysis_input_0"));
    }
}
