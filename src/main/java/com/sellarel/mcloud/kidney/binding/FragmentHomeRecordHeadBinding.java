/*
 * Wraps the root view of fragment_home_record_head in a PlainBinding, with no child fields, so
 * inner views are found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_home_record_head: its root only. */
public class FragmentHomeRecordHeadBinding extends PlainBinding {

    public FragmentHomeRecordHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string; direct construction bypasses
     * that call.
     */
    public static FragmentHomeRecordHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentHomeRecordHeadBinding(bindingComponent, checkTag(view, "layout/fragment_home_record_head_0"));
    }
}
