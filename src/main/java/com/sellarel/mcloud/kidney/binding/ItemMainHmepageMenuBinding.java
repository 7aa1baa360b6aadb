/*
 * Wraps the root view of item_main_hmepage_menu in a PlainBinding with no child fields, so inner
 * views are found from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_main_hmepage_menu: its root only. */
public class ItemMainHmepageMenuBinding extends PlainBinding {

    public ItemMainHmepageMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only this factory calls checkTag with the layout tag; direct construction bypasses it.
     */
    public static ItemMainHmepageMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemMainHmepageMenuBinding(bindingComponent, checkTag(view, "layout/item_main_hmepage_menu_0"));
    }
}
