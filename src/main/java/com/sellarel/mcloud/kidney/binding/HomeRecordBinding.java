package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_home_record: its root only. */
public class HomeRecordBinding extends PlainBinding {

    public HomeRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static HomeRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        return new HomeRecordBinding(bindingComponent, checkTag(view, "layout/fragment_home_record_0"));
    }
}
