/*
 * Wraps a layout with no bound views. bind passes the view and the layout's tag string to
 * PlainBinding's checkTag, then wraps the returned view as the root.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_add_karte_container: its root only. */
public class ActivityAddKarteContainerBinding extends PlainBinding {

    public ActivityAddKarteContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityAddKarteContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityAddKarteContainerBinding(bindingComponent, checkTag(view, "layout/activity_add_karte_container_0"));
    }
}
