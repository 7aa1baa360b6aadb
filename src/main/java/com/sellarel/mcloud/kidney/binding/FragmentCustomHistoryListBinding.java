package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_history_list: its root only. */
public class FragmentCustomHistoryListBinding extends PlainBinding {

    public FragmentCustomHistoryListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentCustomHistoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomHistoryListBinding(bindingComponent, checkTag(view, "layout/fragment_custom_history_list_0"));
    }
}
