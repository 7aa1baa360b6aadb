/*
 * Maps the layout's views into an array of three slots and exposes two of them as typed final
 * fields. The public constructor builds the array through mapBindings with the include and id
 * tables. The private constructor then casts slot 1 to the included toolbar binding and slot 2 to
 * the fragment container.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.profile.databinding.ToolBarImgTextTextBinding;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for activity_custom_checktype: the included tool_bar_img_text_text and a fragment
 * container.
 */
public class ActivityCustomChecktypeBinding extends PlainBinding {

    /**
     * Puts the included toolbar's binding into slot 1, which the private constructor reads as
     * toolBar.
     */
    private static final IncludedLayouts sIncludes = include(3, "tool_bar_img_text_text", 1, R.layout.tool_bar_img_text_text);

    /**
     * Puts the view with id fragment into slot 2, which the private constructor reads as
     * fragmentContainer.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(2, R.id.fragment);

    public final ToolBarImgTextTextBinding toolBar;

    public final FrameLayout fragmentContainer;

    public ActivityCustomChecktypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCustomChecktypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // These casts must match the slots filled through sIncludes and sViewsWithIds; a mismatch
        // throws ClassCastException when bind runs.
        this.toolBar = (ToolBarImgTextTextBinding) bindings[1];
        this.fragmentContainer = (FrameLayout) bindings[2];
    }

    public static ActivityCustomChecktypeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityCustomChecktypeBinding(bindingComponent, checkTag(view, "layout/activity_custom_checktype_0"));
    }
}
