/*
 * Gives fragment_extraneal_recipe a binding type holding only the PlainBinding root; bind sends
 * the view through checkTag before construction.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_recipe: its root only. */
public class FragmentExtranealRecipeBinding extends PlainBinding {

    /**
     * Wraps root directly, skipping the checkTag call that bind makes first.
     */
    public FragmentExtranealRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentExtranealRecipeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealRecipeBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_recipe_0"));
    }
}
