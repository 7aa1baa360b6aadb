/*
 * Wraps a view inflated from service_menu_item as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for service_menu_item: its root only. */
public class ServiceMenuItemBinding extends PlainBinding {

    public ServiceMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root passed on.
     */
    public static ServiceMenuItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ServiceMenuItemBinding(bindingComponent, checkTag(view, "layout/service_menu_item_0"));
    }
}
