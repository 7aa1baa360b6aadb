/*
 * Wraps the root view of fragment_main_homepage in a PlainBinding, exposing no child fields, so
 * inner views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_main_homepage: its root only. */
public class FragmentMainHomepageBinding extends PlainBinding {

    public FragmentMainHomepageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The view is checked through checkTag with the layout tag here, a step the constructor does
     * not take.
     */
    public static FragmentMainHomepageBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentMainHomepageBinding(bindingComponent, checkTag(view, "layout/fragment_main_homepage_0"));
    }
}
