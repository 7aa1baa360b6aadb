/*
 * Gives fragment_extraneal_result_details a binding type with no child fields beyond its root;
 * bind passes the view through checkTag with this layout's tag, then builds.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_result_details: its root only. */
public class FragmentExtranealResultDetailsBinding extends PlainBinding {

    public FragmentExtranealResultDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses the view checkTag returns for layout/fragment_extraneal_result_details_0 as the root.
     */
    public static FragmentExtranealResultDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealResultDetailsBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_result_details_0"));
    }
}
