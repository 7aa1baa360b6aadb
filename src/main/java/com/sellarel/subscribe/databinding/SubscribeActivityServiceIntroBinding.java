/*
 * Wraps a view inflated from subscribe_activity_service_intro as a typed binding with no
 * child-view fields, passing the root and binding component to PlainBinding.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for subscribe_activity_service_intro: its root only. */
public class SubscribeActivityServiceIntroBinding extends PlainBinding {

    public SubscribeActivityServiceIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Routes the view through checkTag with this layout's tag string first, and the constructor
     * gets checkTag's return value as its root.
     */
    public static SubscribeActivityServiceIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SubscribeActivityServiceIntroBinding(bindingComponent, checkTag(view, "layout/subscribe_activity_service_intro_0"));
    }
}
