/*
 * Wraps a view inflated from message_list_item_monthly as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_list_item_monthly: its root only. */
public class MessageListItemMonthlyBinding extends PlainBinding {

    public MessageListItemMonthlyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static MessageListItemMonthlyBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageListItemMonthlyBinding(bindingComponent, checkTag(view, "layout/message_list_item_monthly_0"));
    }
}
