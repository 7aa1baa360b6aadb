/*
 * Binds the fragment_service_home_recent layout root through PlainBinding and adds no child view
 * fields.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_service_home_recent: its root only. */
public class FragmentServiceHomeRecentBinding extends PlainBinding {

    public FragmentServiceHomeRecentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentServiceHomeRecentBinding bind(View view, DataBindingComponent bindingComponent) {
        // view passes through checkTag with this layout's tag, and the result, not view, is stored
        // as the root.
        return new FragmentServiceHomeRecentBinding(bindingComponent, checkTag(view, "layout/fragment_service_home_recent_0"));
    }
}
