/*
 * Wraps a view inflated from message_process as a typed binding with no child-view fields, passing
 * the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_process: its root only. */
public class MessageProcessBinding extends PlainBinding {

    public MessageProcessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static MessageProcessBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageProcessBinding(bindingComponent, checkTag(view, "layout/message_process_0"));
    }
}
