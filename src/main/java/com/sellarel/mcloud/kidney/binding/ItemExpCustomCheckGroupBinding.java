package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_exp_custom_check_group: its root only. */
public class ItemExpCustomCheckGroupBinding extends PlainBinding {

    public ItemExpCustomCheckGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemExpCustomCheckGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemExpCustomCheckGroupBinding(bindingComponent, checkTag(view, "layout/item_exp_custom_check_group_0"));
    }
}
