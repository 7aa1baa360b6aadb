/*
 * Binds the layout_service_feed_back_tel layout and exposes its one id-bearing TextView as hint.
 * It has no variables or observed fields, so the only state is the dirty flag, which invalidateAll
 * sets to 1 and executeBindings clears without touching any view.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.subscribe.R;

public class LayoutServiceFeedBackTelBinding extends ViewDataBinding {

    public final TextView hint;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public LayoutServiceFeedBackTelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Two slots: the root at 0 and the tv_hint view at slot 1, as set in the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched; setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.hint = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, leaving exactly bit 1 pending.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking and clearing the bits under one lock makes hasPendingBindings turn false; no
            // view reads them.
            long _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
    }

    public static LayoutServiceFeedBackTelBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this string, null included, throws with the actual tag in the
        // message.
        if (!"layout/layout_service_feed_back_tel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutServiceFeedBackTelBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 1);
    }
}
