/*
 * Wraps the root view of fragment_hemodialysis_recipe_history in a PlainBinding with no child
 * fields, so callers reach inner views only through the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_hemodialysis_recipe_history: its root only. */
public class FragmentHemodialysisRecipeHistoryBinding extends PlainBinding {

    public FragmentHemodialysisRecipeHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The view is routed through checkTag with this layout's tag string before it becomes the
     * root; the public constructor skips that step.
     */
    public static FragmentHemodialysisRecipeHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHemodialysisRecipeHistoryBinding(bindingComponent, checkTag(view, "layout/fragment_hemodialysis_recipe_history_0"));
    }
}
