/*
 * Root-only binding. bind hands the view and this layout's tag string to PlainBinding's checkTag
 * and wraps the returned view as the binding's root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_favorite_information: its root only. */
public class ActivityFavoriteInformationBinding extends PlainBinding {

    public ActivityFavoriteInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityFavoriteInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityFavoriteInformationBinding(bindingComponent, checkTag(view, "layout/activity_favorite_information_0"));
    }
}
