/*
 * Gives the fragment_service_menu layout a PlainBinding with nothing declared beyond its base
 * class.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_menu: its root only. */
public class FragmentServiceMenuBinding extends PlainBinding {

    public FragmentServiceMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string follows the fragment_service_menu layout name, and checkTag supplies the
        // root view.
        return new FragmentServiceMenuBinding(bindingComponent, checkTag(view, "layout/fragment_service_menu_0"));
    }
}
