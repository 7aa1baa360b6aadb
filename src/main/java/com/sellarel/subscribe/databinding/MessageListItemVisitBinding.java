/*
 * Wraps a view inflated from message_list_item_visit as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_list_item_visit: its root only. */
public class MessageListItemVisitBinding extends PlainBinding {

    public MessageListItemVisitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static MessageListItemVisitBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageListItemVisitBinding(bindingComponent, checkTag(view, "layout/message_list_item_visit_0"));
    }
}
