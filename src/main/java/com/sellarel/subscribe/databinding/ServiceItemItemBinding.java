/*
 * Wraps a view inflated from service_item_item as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for service_item_item: its root only. */
public class ServiceItemItemBinding extends PlainBinding {

    public ServiceItemItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root passed on.
     */
    public static ServiceItemItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ServiceItemItemBinding(bindingComponent, checkTag(view, "layout/service_item_item_0"));
    }
}
