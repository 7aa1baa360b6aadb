/*
 * Gives typed access to a notice row's title and content text. The public constructor has
 * mapBindings fill a three-slot array with no includes, and the private one casts slots 1 and 2
 * into the fields.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for item_tip: a notice title and its content.
 */
public class ItemTipBinding extends PlainBinding {

    /**
     * title_text takes slot 1 and content_text slot 2, in the order the constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.title_text, R.id.content_text);

    public final TextView titleText;

    public final TextView contentText;

    public ItemTipBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the two ids plus slot 0, which is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleText = (TextView) bindings[1];
        this.contentText = (TextView) bindings[2];
    }

    public static ItemTipBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemTipBinding(bindingComponent, checkTag(view, "layout/item_tip_0"));
    }
}
