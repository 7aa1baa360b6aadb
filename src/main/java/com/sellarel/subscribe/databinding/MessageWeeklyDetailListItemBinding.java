/*
 * Wraps a view inflated from message_weekly_detail_list_item as a typed binding with no child-view
 * fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for message_weekly_detail_list_item: its root only. */
public class MessageWeeklyDetailListItemBinding extends PlainBinding {

    public MessageWeeklyDetailListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static MessageWeeklyDetailListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageWeeklyDetailListItemBinding(bindingComponent, checkTag(view, "layout/message_weekly_detail_list_item_0"));
    }
}
