/*
 * Gives the activity_membership_service layout a PlainBinding with no child views or variables
 * declared here.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_membership_service: its root only. */
public class ActivityMembershipServiceBinding extends PlainBinding {

    public ActivityMembershipServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityMembershipServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string follows the layout/<name>_0 form and has to change if the layout is
        // renamed.
        return new ActivityMembershipServiceBinding(bindingComponent, checkTag(view, "layout/activity_membership_service_0"));
    }
}
