package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_add_othercheck: its root only. */
public class ItemAddOthercheckBinding extends PlainBinding {

    public ItemAddOthercheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemAddOthercheckBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemAddOthercheckBinding(bindingComponent, checkTag(view, "layout/item_add_othercheck_0"));
    }
}
