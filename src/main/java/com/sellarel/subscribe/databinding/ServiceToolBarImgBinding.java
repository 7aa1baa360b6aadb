package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for service_tool_bar_img: its root only. */
public class ServiceToolBarImgBinding extends PlainBinding {

    public ServiceToolBarImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ServiceToolBarImgBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ServiceToolBarImgBinding(bindingComponent, checkTag(view, "layout/service_tool_bar_img_0"));
    }
}
