/*
 * Wraps a view inflated from item_homepage_service_list as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_homepage_service_list: its root only. */
public class ItemHomepageServiceListBinding extends PlainBinding {

    public ItemHomepageServiceListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static ItemHomepageServiceListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemHomepageServiceListBinding(bindingComponent, checkTag(view, "layout/item_homepage_service_list_0"));
    }
}
