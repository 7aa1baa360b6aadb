/*
 * Gives activity_food_list a binding type with no view fields beyond the PlainBinding root; bind
 * hands the view to checkTag, then constructs from its result.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_food_list: its root only. */
public class ActivityFoodListBinding extends PlainBinding {

    public ActivityFoodListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is whatever checkTag returns for the layout/activity_food_list_0 tag.
     */
    public static ActivityFoodListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityFoodListBinding(bindingComponent, checkTag(view, "layout/activity_food_list_0"));
    }
}
