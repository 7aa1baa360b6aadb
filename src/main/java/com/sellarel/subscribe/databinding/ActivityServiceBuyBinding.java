/*
 * Binds the activity_service_buy layout root through PlainBinding and adds no views of its own.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_buy: its root only. */
public class ActivityServiceBuyBinding extends PlainBinding {

    public ActivityServiceBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceBuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag passed to checkTag must stay in step with the layout name activity_service_buy.
        return new ActivityServiceBuyBinding(bindingComponent, checkTag(view, "layout/activity_service_buy_0"));
    }
}
