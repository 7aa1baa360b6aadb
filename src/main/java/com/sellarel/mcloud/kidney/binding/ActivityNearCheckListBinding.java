/*
 * Gives activity_near_check_list a binding type keeping only the PlainBinding root; bind checks
 * the view through checkTag and wraps the result.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_near_check_list: its root only. */
public class ActivityNearCheckListBinding extends PlainBinding {

    public ActivityNearCheckListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is whatever checkTag returns for the layout/activity_near_check_list_0 tag.
     */
    public static ActivityNearCheckListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityNearCheckListBinding(bindingComponent, checkTag(view, "layout/activity_near_check_list_0"));
    }
}
