/*
 * Wraps the root view of fragment_information_list in a PlainBinding and keeps no child fields, so
 * inner views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_information_list: its root only. */
public class FragmentInformationListBinding extends PlainBinding {

    public FragmentInformationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The view goes through checkTag with this layout's tag; the public constructor accepts a root
     * without it.
     */
    public static FragmentInformationListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentInformationListBinding(bindingComponent, checkTag(view, "layout/fragment_information_list_0"));
    }
}
