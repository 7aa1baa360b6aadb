/*
 * Gives fragment_download_pregnancy a binding type holding only its root; bind runs checkTag on
 * the view with this layout's tag before building it.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_download_pregnancy: its root only. */
public class FragmentDownloadPregnancyBinding extends PlainBinding {

    public FragmentDownloadPregnancyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * The root is what checkTag returns for the layout/fragment_download_pregnancy_0 tag.
     */
    public static FragmentDownloadPregnancyBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentDownloadPregnancyBinding(bindingComponent, checkTag(view, "layout/fragment_download_pregnancy_0"));
    }
}
