/*
 * Gives activity_food_search a binding type that holds only its root; bind checks the view's tag
 * through checkTag and wraps what comes back.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_food_search: its root only. */
public class ActivityFoodSearchBinding extends PlainBinding {

    /**
     * Wraps the root directly, skipping the checkTag call that bind makes first.
     */
    public ActivityFoodSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityFoodSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityFoodSearchBinding(bindingComponent, checkTag(view, "layout/activity_food_search_0"));
    }
}
