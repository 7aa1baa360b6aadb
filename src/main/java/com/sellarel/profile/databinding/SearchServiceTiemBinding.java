/*
 * Wraps an inflated search_service_tiem view as a binding that exposes no child views. bind passes
 * the view to checkTag with this layout's tag string, spelled as the layout is named.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for search_service_tiem: its root only. */
public class SearchServiceTiemBinding extends PlainBinding {

    public SearchServiceTiemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SearchServiceTiemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new SearchServiceTiemBinding(bindingComponent, checkTag(view, "layout/search_service_tiem_0"));
    }
}
