/*
 * Wraps a view inflated from item_service_project as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_service_project: its root only. */
public class ItemServiceProjectBinding extends PlainBinding {

    public ItemServiceProjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root passed on.
     */
    public static ItemServiceProjectBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemServiceProjectBinding(bindingComponent, checkTag(view, "layout/item_service_project_0"));
    }
}
