/*
 * Gives activity_hemodialysis_recipe_history_detail a binding type with no view fields of its own,
 * only the root that PlainBinding keeps; bind sends the view through checkTag before building the
 * binding.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_hemodialysis_recipe_history_detail: its root only. */
public class ActivityHemodialysisRecipeHistoryDetailBinding extends PlainBinding {

    public ActivityHemodialysisRecipeHistoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is what checkTag returns when given the
     * layout/activity_hemodialysis_recipe_history_detail_0 tag.
     */
    public static ActivityHemodialysisRecipeHistoryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityHemodialysisRecipeHistoryDetailBinding(bindingComponent, checkTag(view, "layout/activity_hemodialysis_recipe_history_detail_0"));
    }
}
