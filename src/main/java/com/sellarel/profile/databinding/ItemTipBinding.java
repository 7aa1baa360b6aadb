package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_tip: its root only. */
public class ItemTipBinding extends PlainBinding {

    public ItemTipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemTipBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemTipBinding(bindingComponent, checkTag(view, "layout/item_tip_0"));
    }
}
