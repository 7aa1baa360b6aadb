/*
 * Holds only the layout's root view. The component and the root go unchanged to PlainBinding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_item_food: its root only. */
public class ListItemFoodBinding extends PlainBinding {

    public ListItemFoodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the result becomes the
     * root.
     */
    public static ListItemFoodBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListItemFoodBinding(bindingComponent, checkTag(view, "layout/list_item_food_0"));
    }
}
