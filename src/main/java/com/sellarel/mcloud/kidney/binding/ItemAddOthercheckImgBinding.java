package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_add_othercheck_img: its root only. */
public class ItemAddOthercheckImgBinding extends PlainBinding {

    public ItemAddOthercheckImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemAddOthercheckImgBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemAddOthercheckImgBinding(bindingComponent, checkTag(view, "layout/item_add_othercheck_img_0"));
    }
}
