/*
 * Gives activity_recipe a binding type holding just its root; bind sends the view through checkTag
 * before calling the constructor.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_recipe: its root only. */
public class ActivityRecipeBinding extends PlainBinding {

    /**
     * Wraps the root directly; only bind applies checkTag.
     */
    public ActivityRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityRecipeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityRecipeBinding(bindingComponent, checkTag(view, "layout/activity_recipe_0"));
    }
}
