/*
 * Wraps a view inflated from subscribe_fragment_search_qr as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_fragment_search_qr: its root only. */
public class SubscribeFragmentSearchQrBinding extends PlainBinding {

    public SubscribeFragmentSearchQrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static SubscribeFragmentSearchQrBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeFragmentSearchQrBinding(bindingComponent, checkTag(view, "layout/subscribe_fragment_search_qr_0"));
    }
}
