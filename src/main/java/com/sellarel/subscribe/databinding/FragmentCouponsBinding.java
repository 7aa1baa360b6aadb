/*
 * Gives the fragment_coupons layout a PlainBinding with nothing declared beyond its base class.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_coupons: its root only. */
public class FragmentCouponsBinding extends PlainBinding {

    public FragmentCouponsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentCouponsBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag receives view and the fragment_coupons tag, and its result, not view, becomes
        // the root.
        return new FragmentCouponsBinding(bindingComponent, checkTag(view, "layout/fragment_coupons_0"));
    }
}
