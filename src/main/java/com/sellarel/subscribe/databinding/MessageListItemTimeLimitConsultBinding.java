/*
 * Wraps a view inflated from message_list_item_time_limit_consult as a typed binding with no
 * child-view fields, passing the root and binding component straight to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_list_item_time_limit_consult: its root only. */
public class MessageListItemTimeLimitConsultBinding extends PlainBinding {

    public MessageListItemTimeLimitConsultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static MessageListItemTimeLimitConsultBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageListItemTimeLimitConsultBinding(bindingComponent, checkTag(view, "layout/message_list_item_time_limit_consult_0"));
    }
}
