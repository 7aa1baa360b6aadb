/*
 * Gives fragment_hemodialysis_recipe a binding type with no view fields of its own, only the
 * PlainBinding root; bind sends the view through checkTag first.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_hemodialysis_recipe: its root only. */
public class FragmentHemodialysisRecipeBinding extends PlainBinding {

    public FragmentHemodialysisRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is what checkTag returns for the layout/fragment_hemodialysis_recipe_0 tag.
     */
    public static FragmentHemodialysisRecipeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHemodialysisRecipeBinding(bindingComponent, checkTag(view, "layout/fragment_hemodialysis_recipe_0"));
    }
}
