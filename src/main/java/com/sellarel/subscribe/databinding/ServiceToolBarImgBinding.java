/*
 * A shared id table and mapBindings fill a three-slot array from the root, and the private
 * constructor casts slots 1 and 2 into the public final button and title fields.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellarel.subscribe.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for service_tool_bar_img: a back button and a title.
 */
public class ServiceToolBarImgBinding extends PlainBinding {

    /**
     * Built once at class load and shared by all instances; changing the 1 or the id order means
     * rechecking the slot indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.actionbar_left, R.id.actionbar_title);

    public final ImageButton actionbarLeft;

    public final TextView actionbarTitle;

    public ServiceToolBarImgBinding(DataBindingComponent bindingComponent, View root) {
        // Java allows no statements before this(...), so the array is built inside the call and
        // handed on, letting the final fields be set exactly once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ServiceToolBarImgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // A view of another type in slot 1 or 2 makes these casts throw ClassCastException; slot 0
        // is never read here.
        this.actionbarLeft = (ImageButton) bindings[1];
        this.actionbarTitle = (TextView) bindings[2];
    }

    public static ServiceToolBarImgBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ServiceToolBarImgBinding(bindingComponent, checkTag(view, "layout/service_tool_bar_img_0"));
    }
}
