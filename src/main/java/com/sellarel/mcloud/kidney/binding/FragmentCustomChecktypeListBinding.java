package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_checktype_list: its root only. */
public class FragmentCustomChecktypeListBinding extends PlainBinding {

    public FragmentCustomChecktypeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentCustomChecktypeListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomChecktypeListBinding(bindingComponent, checkTag(view, "layout/fragment_custom_checktype_list_0"));
    }
}
