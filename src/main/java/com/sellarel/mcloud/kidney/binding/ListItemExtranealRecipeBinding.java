/*
 * Wraps the root view of list_item_extraneal_recipe in a PlainBinding and keeps no child fields,
 * so inner views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_item_extraneal_recipe: its root only. */
public class ListItemExtranealRecipeBinding extends PlainBinding {

    public ListItemExtranealRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string first, a step the public
     * constructor never takes.
     */
    public static ListItemExtranealRecipeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListItemExtranealRecipeBinding(bindingComponent, checkTag(view, "layout/list_item_extraneal_recipe_0"));
    }
}
