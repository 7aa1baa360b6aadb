/*
 * Wraps a view inflated from fragment_voice_dialog as a typed binding with no child-view fields,
 * passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_voice_dialog: its root only. */
public class FragmentVoiceDialogBinding extends PlainBinding {

    public FragmentVoiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static FragmentVoiceDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentVoiceDialogBinding(bindingComponent, checkTag(view, "layout/fragment_voice_dialog_0"));
    }
}
