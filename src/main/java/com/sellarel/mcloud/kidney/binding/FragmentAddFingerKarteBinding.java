/*
 * Gives fragment_add_finger_karte a binding type holding only its root; bind runs checkTag on the
 * view with this layout's tag before building it.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_add_finger_karte: its root only. */
public class FragmentAddFingerKarteBinding extends PlainBinding {

    public FragmentAddFingerKarteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is what checkTag returns for the layout/fragment_add_finger_karte_0 tag.
     */
    public static FragmentAddFingerKarteBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentAddFingerKarteBinding(bindingComponent, checkTag(view, "layout/fragment_add_finger_karte_0"));
    }
}
