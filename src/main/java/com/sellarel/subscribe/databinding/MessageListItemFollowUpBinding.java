/*
 * Wraps a view inflated from message_list_item_follow_up as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_list_item_follow_up: its root only. */
public class MessageListItemFollowUpBinding extends PlainBinding {

    public MessageListItemFollowUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static MessageListItemFollowUpBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageListItemFollowUpBinding(bindingComponent, checkTag(view, "layout/message_list_item_follow_up_0"));
    }
}
