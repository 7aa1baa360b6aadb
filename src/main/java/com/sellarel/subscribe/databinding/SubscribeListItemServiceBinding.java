/*
 * Gives the subscribe_list_item_service layout a binding object that holds only its root view.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_list_item_service: its root only. */
public class SubscribeListItemServiceBinding extends PlainBinding {

    public SubscribeListItemServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SubscribeListItemServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the tag layout/subscribe_list_item_service_0 makes checkTag throw before
        // anything is built, and that includes a view that was bound before.
        return new SubscribeListItemServiceBinding(bindingComponent, checkTag(view, "layout/subscribe_list_item_service_0"));
    }
}
