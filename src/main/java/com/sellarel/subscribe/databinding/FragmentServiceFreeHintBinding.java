/*
 * Gives the fragment_service_free_hint layout a PlainBinding with no view fields or variables
 * here.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_free_hint: its root only. */
public class FragmentServiceFreeHintBinding extends PlainBinding {

    public FragmentServiceFreeHintBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceFreeHintBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag receives view and the fragment_service_free_hint tag, and its returned view
        // becomes the root.
        return new FragmentServiceFreeHintBinding(bindingComponent, checkTag(view, "layout/fragment_service_free_hint_0"));
    }
}
