/*
 * Gives fragment_extraneal_input a binding type keeping only its root; bind passes the view to
 * checkTag with this layout's tag first.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_input: its root only. */
public class FragmentExtranealInputBinding extends PlainBinding {

    /**
     * Takes the root as given; only bind applies checkTag.
     */
    public FragmentExtranealInputBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentExtranealInputBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealInputBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_input_0"));
    }
}
