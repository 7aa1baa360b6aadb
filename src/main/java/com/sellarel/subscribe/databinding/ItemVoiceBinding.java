/*
 * Wraps a view inflated from item_voice as a typed binding with no child-view fields, passing the
 * root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_voice: its root only. */
public class ItemVoiceBinding extends PlainBinding {

    public ItemVoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first; its return value
     * becomes the root.
     */
    public static ItemVoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemVoiceBinding(bindingComponent, checkTag(view, "layout/item_voice_0"));
    }
}
