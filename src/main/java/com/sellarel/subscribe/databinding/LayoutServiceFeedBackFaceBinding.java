/*
 * Wraps a view inflated from layout_service_feed_back_face as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for layout_service_feed_back_face: its root only. */
public class LayoutServiceFeedBackFaceBinding extends PlainBinding {

    public LayoutServiceFeedBackFaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static LayoutServiceFeedBackFaceBinding bind(View view, DataBindingComponent bindingComponent) {
        return new LayoutServiceFeedBackFaceBinding(bindingComponent, checkTag(view, "layout/layout_service_feed_back_face_0"));
    }
}
