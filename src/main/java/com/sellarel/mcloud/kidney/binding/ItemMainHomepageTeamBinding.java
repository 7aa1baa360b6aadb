/*
 * Wraps the root view of item_main_homepage_team in a PlainBinding, exposing no child fields, so
 * inner views come from the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_main_homepage_team: its root only. */
public class ItemMainHomepageTeamBinding extends PlainBinding {

    public ItemMainHomepageTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Passes the view through checkTag with this layout's tag before it becomes the root.
     */
    public static ItemMainHomepageTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemMainHomepageTeamBinding(bindingComponent, checkTag(view, "layout/item_main_homepage_team_0"));
    }
}
