package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_check: its root only. */
public class FragmentCustomCheckBinding extends PlainBinding {

    public FragmentCustomCheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentCustomCheckBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomCheckBinding(bindingComponent, checkTag(view, "layout/fragment_custom_check_0"));
    }
}
