/*
 * Binds the fragment_food_web layout root through PlainBinding and adds no child view fields.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_food_web: its root only. */
public class FragmentFoodWebBinding extends PlainBinding {

    public FragmentFoodWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentFoodWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // view goes through checkTag with the fragment_food_web tag, and the result is used as the
        // root.
        return new FragmentFoodWebBinding(bindingComponent, checkTag(view, "layout/fragment_food_web_0"));
    }
}
