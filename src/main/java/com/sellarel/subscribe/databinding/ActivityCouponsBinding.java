/*
 * Wraps the activity_coupons layout root in a PlainBinding and declares no views of its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_coupons: its root only. */
public class ActivityCouponsBinding extends PlainBinding {

    public ActivityCouponsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityCouponsBinding bind(View view, DataBindingComponent bindingComponent) {
        // checkTag receives view and the layout tag, and its result, not view itself, becomes the
        // root.
        return new ActivityCouponsBinding(bindingComponent, checkTag(view, "layout/activity_coupons_0"));
    }
}
