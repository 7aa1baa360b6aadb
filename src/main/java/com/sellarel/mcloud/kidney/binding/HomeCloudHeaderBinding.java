/*
 * Wraps a header layout's root view in a PlainBinding subclass with no fields of its own; bind
 * builds one from an inflated view.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_main_home_cloud_header: its root only. */
public class HomeCloudHeaderBinding extends PlainBinding {

    public HomeCloudHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static HomeCloudHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag's result, not the raw view, becomes the root.
        return new HomeCloudHeaderBinding(bindingComponent, checkTag(view, "layout/fragment_main_home_cloud_header_0"));
    }
}
