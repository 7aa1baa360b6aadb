/*
 * Wraps the root view of item_food_detail in a PlainBinding with no child fields, so inner views
 * come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_food_detail: its root only. */
public class ItemFoodDetailBinding extends PlainBinding {

    public ItemFoodDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Passes the view through checkTag with the layout tag; the constructor takes any root.
     */
    public static ItemFoodDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemFoodDetailBinding(bindingComponent, checkTag(view, "layout/item_food_detail_0"));
    }
}
