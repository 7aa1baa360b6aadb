/*
 * Wraps a view inflated from item_homepage_service_menu as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_homepage_service_menu: its root only. */
public class ItemHomepageServiceMenuBinding extends PlainBinding {

    public ItemHomepageServiceMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static ItemHomepageServiceMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemHomepageServiceMenuBinding(bindingComponent, checkTag(view, "layout/item_homepage_service_menu_0"));
    }
}
