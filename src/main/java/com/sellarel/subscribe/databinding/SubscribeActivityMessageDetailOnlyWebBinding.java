/*
 * Wraps a view inflated from subscribe_activity_message_detail_only_web as a typed binding with no
 * child-view fields, passing the root and binding component straight to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_activity_message_detail_only_web: its root only. */
public class SubscribeActivityMessageDetailOnlyWebBinding extends PlainBinding {

    public SubscribeActivityMessageDetailOnlyWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root rather than the argument itself.
     */
    public static SubscribeActivityMessageDetailOnlyWebBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeActivityMessageDetailOnlyWebBinding(bindingComponent, checkTag(view, "layout/subscribe_activity_message_detail_only_web_0"));
    }
}
