/*
 * Gives activity_search_contact a binding type keeping only the PlainBinding root; bind passes the
 * view through checkTag with this layout's tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_search_contact: its root only. */
public class ActivitySearchContactBinding extends PlainBinding {

    public ActivitySearchContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses the view that checkTag returns for layout/activity_search_contact_0 as the root.
     */
    public static ActivitySearchContactBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySearchContactBinding(bindingComponent, checkTag(view, "layout/activity_search_contact_0"));
    }
}
