/*
 * Holds only the root view of the inflated layout. The component and the root go unchanged to
 * PlainBinding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_item_food_category: its root only. */
public class ListItemFoodCategoryBinding extends PlainBinding {

    public ListItemFoodCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the root.
     */
    public static ListItemFoodCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListItemFoodCategoryBinding(bindingComponent, checkTag(view, "layout/list_item_food_category_0"));
    }
}
