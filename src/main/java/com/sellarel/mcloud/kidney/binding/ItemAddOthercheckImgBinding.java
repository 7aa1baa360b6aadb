/*
 * Holds the image and its delete mark from one item_add_othercheck_img cell as final ImageView
 * fields. The public constructor gets the child views from mapBindings with the id table and the
 * private constructor casts them; bind adds a checkTag call with the layout tag.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_add_othercheck_img: an image with its delete mark. */
public class ItemAddOthercheckImgBinding extends PlainBinding {

    /**
     * iv_img maps to slot 1 and image, iv_del to slot 2 and deleteButton; the private constructor
     * reads in this order.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.iv_img, R.id.iv_del);

    public final ImageView image;

    public final ImageView deleteButton;

    public ItemAddOthercheckImgBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the two ids plus the unused slot 0; a new id needs this raised to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemAddOthercheckImgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.image = (ImageView) bindings[1];
        this.deleteButton = (ImageView) bindings[2];
    }

    public static ItemAddOthercheckImgBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemAddOthercheckImgBinding(bindingComponent, checkTag(view, "layout/item_add_othercheck_img_0"));
    }
}
