/*
 * Binds the face_time_title_item layout root through PlainBinding and adds no view fields.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for face_time_title_item: its root only. */
public class FaceTimeTitleItemBinding extends PlainBinding {

    public FaceTimeTitleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FaceTimeTitleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must change together with the face_time_title_item layout name, and checkTag
        // supplies the root.
        return new FaceTimeTitleItemBinding(bindingComponent, checkTag(view, "layout/face_time_title_item_0"));
    }
}
