/*
 * Gives activity_friend a binding type that keeps nothing but its root; bind first passes the view
 * to checkTag with this layout's tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_friend: its root only. */
public class ActivityFriendBinding extends PlainBinding {

    /**
     * Takes root as it is; the tag check happens only in bind.
     */
    public ActivityFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityFriendBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityFriendBinding(bindingComponent, checkTag(view, "layout/activity_friend_0"));
    }
}
