/*
 * Wraps the fragment_service_menu_test layout root in a PlainBinding that declares no child views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_menu_test: its root only. */
public class FragmentServiceMenuTestBinding extends PlainBinding {

    public FragmentServiceMenuTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceMenuTestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Whatever checkTag returns for view and the layout/<name>_0 tag becomes the root, so
        // renaming the layout means editing this string.
        return new FragmentServiceMenuTestBinding(bindingComponent, checkTag(view, "layout/fragment_service_menu_test_0"));
    }
}
