/*
 * Gives the combo_service_item layout a PlainBinding with no view fields of its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for combo_service_item: its root only. */
public class ComboServiceItemBinding extends PlainBinding {

    public ComboServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ComboServiceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag receives view and the combo_service_item tag, and its returned view becomes the
        // root.
        return new ComboServiceItemBinding(bindingComponent, checkTag(view, "layout/combo_service_item_0"));
    }
}
