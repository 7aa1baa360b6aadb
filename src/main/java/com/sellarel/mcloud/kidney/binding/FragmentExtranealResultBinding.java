/*
 * Gives fragment_extraneal_result a binding type keeping just its root; bind runs checkTag on the
 * view before calling the constructor.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_result: its root only. */
public class FragmentExtranealResultBinding extends PlainBinding {

    /**
     * Takes root as it is; the tag check belongs only to bind.
     */
    public FragmentExtranealResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentExtranealResultBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealResultBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_result_0"));
    }
}
