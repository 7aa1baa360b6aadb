/*
 * Binds the activity_service_intro layout root through PlainBinding and adds no child view fields.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_service_intro: its root only. */
public class ActivityServiceIntroBinding extends PlainBinding {

    public ActivityServiceIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityServiceIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        // The activity_service_intro tag goes to checkTag along with view, and the result becomes
        // the root.
        return new ActivityServiceIntroBinding(bindingComponent, checkTag(view, "layout/activity_service_intro_0"));
    }
}
