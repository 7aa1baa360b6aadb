package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_check_custom: its root only. */
public class ItemCheckCustomBinding extends PlainBinding {

    public ItemCheckCustomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemCheckCustomBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemCheckCustomBinding(bindingComponent, checkTag(view, "layout/item_check_custom_0"));
    }
}
