/*
 * Gives the face_history_item layout a PlainBinding with no views or variables of its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for face_history_item: its root only. */
public class FaceHistoryItemBinding extends PlainBinding {

    public FaceHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FaceHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string follows the layout name face_history_item, and checkTag's result becomes
        // the root.
        return new FaceHistoryItemBinding(bindingComponent, checkTag(view, "layout/face_history_item_0"));
    }
}
