/*
 * Gives fragment_extraneal_record a binding type with no view fields of its own; bind checks the
 * view through checkTag with this layout's tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_extraneal_record: its root only. */
public class FragmentExtranealRecordBinding extends PlainBinding {

    public FragmentExtranealRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is whatever checkTag returns for layout/fragment_extraneal_record_0.
     */
    public static FragmentExtranealRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentExtranealRecordBinding(bindingComponent, checkTag(view, "layout/fragment_extraneal_record_0"));
    }
}
