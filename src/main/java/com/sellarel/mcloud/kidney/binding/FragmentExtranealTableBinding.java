/*
 * Gives fragment_extraneal_table a binding type holding only its root; bind sends the view to
 * checkTag and wraps what comes back.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_table: its root only. */
public class FragmentExtranealTableBinding extends PlainBinding {

    /**
     * Wraps the root directly; only bind makes the checkTag call.
     */
    public FragmentExtranealTableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentExtranealTableBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealTableBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_table_0"));
    }
}
