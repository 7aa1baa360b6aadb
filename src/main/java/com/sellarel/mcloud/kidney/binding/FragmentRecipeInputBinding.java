/*
 * Wraps the root view of fragment_recipe_input in a PlainBinding without child fields, so inner
 * views must be looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_recipe_input: its root only. */
public class FragmentRecipeInputBinding extends PlainBinding {

    public FragmentRecipeInputBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with the layout tag, which direct construction never does.
     */
    public static FragmentRecipeInputBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentRecipeInputBinding(bindingComponent, checkTag(view, "layout/fragment_recipe_input_0"));
    }
}
