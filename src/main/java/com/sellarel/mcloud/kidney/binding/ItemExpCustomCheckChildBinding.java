package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_exp_custom_check_child: its root only. */
public class ItemExpCustomCheckChildBinding extends PlainBinding {

    public ItemExpCustomCheckChildBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemExpCustomCheckChildBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemExpCustomCheckChildBinding(bindingComponent, checkTag(view, "layout/item_exp_custom_check_child_0"));
    }
}
