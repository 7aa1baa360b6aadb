/*
 * Gives the fragment_my_msg layout a PlainBinding with no views of its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_my_msg: its root only. */
public class FragmentMyMsgBinding extends PlainBinding {

    public FragmentMyMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentMyMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag follows the layout/<name>_0 form, and checkTag's returned view, not view itself,
        // becomes the root.
        return new FragmentMyMsgBinding(bindingComponent, checkTag(view, "layout/fragment_my_msg_0"));
    }
}
