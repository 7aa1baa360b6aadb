/*
 * Gives activity_information_details a binding type with no child fields beyond the PlainBinding
 * root; bind passes the view through checkTag first.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_information_details: its root only. */
public class ActivityInformationDetailsBinding extends PlainBinding {

    public ActivityInformationDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root comes from checkTag with the layout/activity_information_details_0 tag.
     */
    public static ActivityInformationDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityInformationDetailsBinding(bindingComponent, checkTag(view, "layout/activity_information_details_0"));
    }
}
