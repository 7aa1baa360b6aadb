/*
 * Wraps the face_time_content_item layout root in a PlainBinding that declares no child views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for face_time_content_item: its root only. */
public class FaceTimeContentItemBinding extends PlainBinding {

    public FaceTimeContentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FaceTimeContentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // view passes through checkTag with this layout's tag, and the returned view is used as
        // the root.
        return new FaceTimeContentItemBinding(bindingComponent, checkTag(view, "layout/face_time_content_item_0"));
    }
}
