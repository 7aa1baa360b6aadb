/*
 * Gives fragment_checklist_input a binding type holding only the PlainBinding root; bind passes
 * the view through checkTag before construction.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_checklist_input: its root only. */
public class FragmentChecklistInputBinding extends PlainBinding {

    public FragmentChecklistInputBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Root comes from checkTag given the layout/fragment_checklist_input_0 tag.
     */
    public static FragmentChecklistInputBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentChecklistInputBinding(bindingComponent, checkTag(view, "layout/fragment_checklist_input_0"));
    }
}
