/*
 * Wraps a view inflated from subscribe_fragment_search as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_fragment_search: its root only. */
public class SubscribeFragmentSearchBinding extends PlainBinding {

    public SubscribeFragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static SubscribeFragmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeFragmentSearchBinding(bindingComponent, checkTag(view, "layout/subscribe_fragment_search_0"));
    }
}
