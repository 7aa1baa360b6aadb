/*
 * Binds the activity_service_verification_reason layout root through PlainBinding and declares no
 * child views.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_verification_reason: its root only. */
public class ActivityServiceVerificationReasonBinding extends PlainBinding {

    public ActivityServiceVerificationReasonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceVerificationReasonBinding bind(View view, DataBindingComponent bindingComponent) {
        // view goes through checkTag with this layout's tag, which must be renamed together with
        // the layout file.
        return new ActivityServiceVerificationReasonBinding(bindingComponent, checkTag(view, "layout/activity_service_verification_reason_0"));
    }
}
