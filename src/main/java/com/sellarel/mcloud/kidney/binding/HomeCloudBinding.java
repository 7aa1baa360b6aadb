package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_main_home_cloud: its root only. */
public class HomeCloudBinding extends PlainBinding {

    public HomeCloudBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static HomeCloudBinding bind(View view, DataBindingComponent bindingComponent) {
        return new HomeCloudBinding(bindingComponent, checkTag(view, "layout/fragment_main_home_cloud_0"));
    }
}
