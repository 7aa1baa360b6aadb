/*
 * Gives fragment_add_karte_container a binding type with no child fields beyond the PlainBinding
 * root; bind passes the view through checkTag first.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_add_karte_container: its root only. */
public class FragmentAddKarteContainerBinding extends PlainBinding {

    /**
     * Takes the root as given; only bind makes the checkTag call.
     */
    public FragmentAddKarteContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentAddKarteContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentAddKarteContainerBinding(bindingComponent, checkTag(view, "layout/fragment_add_karte_container_0"));
    }
}
