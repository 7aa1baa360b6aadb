package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for tool_bar_img_text_text: its root only. */
public class ToolBarImgTextTextBinding extends PlainBinding {

    public ToolBarImgTextTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ToolBarImgTextTextBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ToolBarImgTextTextBinding(bindingComponent, checkTag(view, "layout/tool_bar_img_text_text_0"));
    }
}
