/*
 * Wraps the root view of fragment_pathology_img_detal in a PlainBinding and keeps no child fields,
 * so inner views are found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_pathology_img_detal: its root only. */
public class FragmentPathologyImgDetalBinding extends PlainBinding {

    public FragmentPathologyImgDetalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Passes the view through checkTag with this layout's tag string; the public constructor takes
     * any root.
     */
    public static FragmentPathologyImgDetalBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentPathologyImgDetalBinding(bindingComponent, checkTag(view, "layout/fragment_pathology_img_detal_0"));
    }
}
