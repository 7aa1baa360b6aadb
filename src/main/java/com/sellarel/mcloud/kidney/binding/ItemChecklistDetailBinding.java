package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_checklist_detail: its root only. */
public class ItemChecklistDetailBinding extends PlainBinding {

    public ItemChecklistDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemChecklistDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemChecklistDetailBinding(bindingComponent, checkTag(view, "layout/item_checklist_detail_0"));
    }
}
