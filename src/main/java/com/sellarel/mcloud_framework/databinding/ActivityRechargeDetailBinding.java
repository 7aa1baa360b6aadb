/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding.
 */
package com.sellarel.mcloud_framework.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_recharge_detail: its root only. */
public class ActivityRechargeDetailBinding extends PlainBinding {

    public ActivityRechargeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ActivityRechargeDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityRechargeDetailBinding(bindingComponent, checkTag(view, "layout/activity_recharge_detail_0"));
    }
}
