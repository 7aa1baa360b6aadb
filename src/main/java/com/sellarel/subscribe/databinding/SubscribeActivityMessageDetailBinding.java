/*
 * Wraps a view inflated from subscribe_activity_message_detail as a typed binding with no
 * child-view fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_activity_message_detail: its root only. */
public class SubscribeActivityMessageDetailBinding extends PlainBinding {

    public SubscribeActivityMessageDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root, not the argument.
     */
    public static SubscribeActivityMessageDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeActivityMessageDetailBinding(bindingComponent, checkTag(view, "layout/subscribe_activity_message_detail_0"));
    }
}
