/*
 * Wraps the fragment_service_buy layout root in a PlainBinding that declares no child views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_buy: its root only. */
public class FragmentServiceBuyBinding extends PlainBinding {

    public FragmentServiceBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceBuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string must match the fragment_service_buy layout name, and checkTag's result is
        // stored as the root.
        return new FragmentServiceBuyBinding(bindingComponent, checkTag(view, "layout/fragment_service_buy_0"));
    }
}
