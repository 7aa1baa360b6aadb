/*
 * Wraps a view inflated from fragment_tel as a typed binding with no child-view fields, passing
 * the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_tel: its root only. */
public class FragmentTelBinding extends PlainBinding {

    public FragmentTelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static FragmentTelBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentTelBinding(bindingComponent, checkTag(view, "layout/fragment_tel_0"));
    }
}
