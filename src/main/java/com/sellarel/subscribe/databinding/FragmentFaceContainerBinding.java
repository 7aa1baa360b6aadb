/*
 * Binds the fragment_face_container layout root through PlainBinding and declares no views of its
 * own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_face_container: its root only. */
public class FragmentFaceContainerBinding extends PlainBinding {

    public FragmentFaceContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentFaceContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Whatever checkTag returns for view and this layout's tag is stored as the root instead
        // of view.
        return new FragmentFaceContainerBinding(bindingComponent, checkTag(view, "layout/fragment_face_container_0"));
    }
}
