/*
 * Gives activity_food_detail a binding type that keeps no child views, only the root held by
 * PlainBinding; bind runs the view through checkTag before building it.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_food_detail: its root only. */
public class ActivityFoodDetailBinding extends PlainBinding {

    /**
     * Takes the root as given; only bind applies the tag check.
     */
    public ActivityFoodDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityFoodDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityFoodDetailBinding(bindingComponent, checkTag(view, "layout/activity_food_detail_0"));
    }
}
