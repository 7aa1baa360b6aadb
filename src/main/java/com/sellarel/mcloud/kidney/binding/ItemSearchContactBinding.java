/*
 * Wraps the root view of item_search_contact in a PlainBinding without child fields, so inner
 * views are looked up from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_search_contact: its root only. */
public class ItemSearchContactBinding extends PlainBinding {

    public ItemSearchContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only this factory passes the view through checkTag with the layout tag before wrapping.
     */
    public static ItemSearchContactBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemSearchContactBinding(bindingComponent, checkTag(view, "layout/item_search_contact_0"));
    }
}
