/*
 * Wraps the activity_membership_service_item root in a PlainBinding that declares nothing beyond
 * its base class.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_membership_service_item: its root only. */
public class ActivityMembershipServiceItemBinding extends PlainBinding {

    public ActivityMembershipServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityMembershipServiceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Whatever checkTag returns for view and this layout's tag is stored as the root, instead
        // of view directly.
        return new ActivityMembershipServiceItemBinding(bindingComponent, checkTag(view, "layout/activity_membership_service_item_0"));
    }
}
