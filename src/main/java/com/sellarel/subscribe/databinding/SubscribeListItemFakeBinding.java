/*
 * Wraps an inflated subscribe_list_item_fake root in a binding that has no variables and no child
 * views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_list_item_fake: its root only. */
public class SubscribeListItemFakeBinding extends PlainBinding {

    public SubscribeListItemFakeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SubscribeListItemFakeBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag throws unless the view still carries this layout's root tag, so a root that was
        // already bound, whose tag the constructor cleared, is refused.
        return new SubscribeListItemFakeBinding(bindingComponent, checkTag(view, "layout/subscribe_list_item_fake_0"));
    }
}
