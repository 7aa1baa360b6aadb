/*
 * Wraps a view inflated from subscribe_attach_normal as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_attach_normal: its root only. */
public class SubscribeAttachNormalBinding extends PlainBinding {

    public SubscribeAttachNormalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static SubscribeAttachNormalBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeAttachNormalBinding(bindingComponent, checkTag(view, "layout/subscribe_attach_normal_0"));
    }
}
