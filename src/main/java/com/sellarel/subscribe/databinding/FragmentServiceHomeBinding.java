/*
 * Wraps the fragment_service_home layout root in a PlainBinding that declares no views of its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_home: its root only. */
public class FragmentServiceHomeBinding extends PlainBinding {

    public FragmentServiceHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag handed to checkTag is the layout name plus _0 and must change together with it.
        return new FragmentServiceHomeBinding(bindingComponent, checkTag(view, "layout/fragment_service_home_0"));
    }
}
