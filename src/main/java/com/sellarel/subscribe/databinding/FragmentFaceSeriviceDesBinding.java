/*
 * Wraps the fragment_face_serivice_des layout root in a PlainBinding that declares nothing
 * further.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_face_serivice_des: its root only. */
public class FragmentFaceSeriviceDesBinding extends PlainBinding {

    public FragmentFaceSeriviceDesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentFaceSeriviceDesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag spells the layout name exactly as fragment_face_serivice_des, and the view
        // checkTag returns becomes the root.
        return new FragmentFaceSeriviceDesBinding(bindingComponent, checkTag(view, "layout/fragment_face_serivice_des_0"));
    }
}
