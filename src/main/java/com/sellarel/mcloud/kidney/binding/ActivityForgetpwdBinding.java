/*
 * Gives activity_forgetpwd a binding type with no child fields, only the PlainBinding root; bind
 * goes through checkTag before calling the constructor.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_forgetpwd: its root only. */
public class ActivityForgetpwdBinding extends PlainBinding {

    public ActivityForgetpwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses the view checkTag returns for layout/activity_forgetpwd_0 as the root.
     */
    public static ActivityForgetpwdBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityForgetpwdBinding(bindingComponent, checkTag(view, "layout/activity_forgetpwd_0"));
    }
}
