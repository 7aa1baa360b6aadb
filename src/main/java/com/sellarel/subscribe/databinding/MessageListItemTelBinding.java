/*
 * Wraps a view inflated from message_list_item_tel as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_list_item_tel: its root only. */
public class MessageListItemTelBinding extends PlainBinding {

    public MessageListItemTelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root passed on.
     */
    public static MessageListItemTelBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageListItemTelBinding(bindingComponent, checkTag(view, "layout/message_list_item_tel_0"));
    }
}
