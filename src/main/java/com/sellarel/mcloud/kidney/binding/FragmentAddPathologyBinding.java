/*
 * Gives fragment_add_pathology a binding type keeping only its root; bind sends the view to
 * checkTag with this layout's tag, then constructs.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_add_pathology: its root only. */
public class FragmentAddPathologyBinding extends PlainBinding {

    public FragmentAddPathologyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses the view checkTag returns for layout/fragment_add_pathology_0 as the root.
     */
    public static FragmentAddPathologyBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentAddPathologyBinding(bindingComponent, checkTag(view, "layout/fragment_add_pathology_0"));
    }
}
