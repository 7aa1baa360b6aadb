package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_check_add: its root only. */
public class FragmentCustomCheckAddBinding extends PlainBinding {

    public FragmentCustomCheckAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentCustomCheckAddBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomCheckAddBinding(bindingComponent, checkTag(view, "layout/fragment_custom_check_add_0"));
    }
}
