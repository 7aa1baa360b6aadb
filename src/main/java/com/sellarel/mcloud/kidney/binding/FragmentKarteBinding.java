/*
 * Wraps the root view of fragment_karte in a PlainBinding with no child fields, so inner views are
 * looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_karte: its root only. */
public class FragmentKarteBinding extends PlainBinding {

    public FragmentKarteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag before wrapping, unlike the
     * constructor.
     */
    public static FragmentKarteBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentKarteBinding(bindingComponent, checkTag(view, "layout/fragment_karte_0"));
    }
}
