/*
 * Wraps the root view of fragment_information_main in a PlainBinding without child fields, so
 * inner views must be found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_information_main: its root only. */
public class FragmentInformationMainBinding extends PlainBinding {

    public FragmentInformationMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only this path calls checkTag with the layout tag; direct use of the constructor bypasses
     * it.
     */
    public static FragmentInformationMainBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentInformationMainBinding(bindingComponent, checkTag(view, "layout/fragment_information_main_0"));
    }
}
