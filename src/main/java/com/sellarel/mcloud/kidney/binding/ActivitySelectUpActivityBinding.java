/*
 * Exposes the included toolbar binding, an ImageView and a RecyclerView of
 * activity_select_up_activity as final fields. bind runs checkTag on the view; the public
 * constructor then has mapBindings fill a four-slot array from the include and id tables, and the
 * private constructor casts slots 1 to 3. Slot numbers in sIncludes, sViewsWithIds and the casts
 * must stay in step.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.profile.databinding.ToolBarImgTextTextBinding;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for activity_select_up_activity: the included tool_bar_img_text_text, the image to
 * upload and the list of report types.
 */
public class ActivitySelectUpActivityBinding extends PlainBinding {

    /**
     * 4 is the same slot count given to mapBindings, and 1 is the slot the toolBar cast reads.
     */
    private static final IncludedLayouts sIncludes = include(4, "tool_bar_img_text_text", 1, R.layout.tool_bar_img_text_text);

    /**
     * Ids are numbered from slot 2, so iv_image fills slot 2 and rv_type slot 3, as the casts
     * below read them.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(2, R.id.iv_image, R.id.rv_type);

    public final ToolBarImgTextTextBinding toolBar;

    public final ImageView imageView;

    public final RecyclerView typeList;

    public ActivitySelectUpActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Delegating through this(...) lets the array be built before super(), so the final fields
        // can be assigned from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySelectUpActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolBar = (ToolBarImgTextTextBinding) bindings[1];
        this.imageView = (ImageView) bindings[2];
        this.typeList = (RecyclerView) bindings[3];
    }

    public static ActivitySelectUpActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySelectUpActivityBinding(bindingComponent, checkTag(view, "layout/activity_select_up_activity_0"));
    }
}
