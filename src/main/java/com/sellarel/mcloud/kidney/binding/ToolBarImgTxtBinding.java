/*
 * Gives typed access to a toolbar layout with a back image button, a title and a text used as a
 * right button; no data is bound. bind() checks the root's marker tag, and the constructor maps
 * the views through the id table and marks the binding dirty. executeBindings only clears that
 * mark, so the views are driven through the public fields.
 */
package com.sellarel.mcloud.kidney.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;

public class ToolBarImgTxtBinding extends android.databinding.ViewDataBinding {
  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Slot indices for mapBindings: the root is slot 0, and the toolbar, back button, title and
     * right text take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cloud_toolbar, 1);
        sViewsWithIds.put(R.id.actionbar_left, 2);
        sViewsWithIds.put(R.id.actionbar_title, 3);
        sViewsWithIds.put(R.id.actionbar_right_text, 4);
    }

    public final ImageButton backButton;

    private final LinearLayout rootLayout;

    public final TextView rightButton;

    public final TextView title;

    public final Toolbar toolbar;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1.
     */
    private long dirtyFlags = -1L;

    public ToolBarImgTxtBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Five slots in all; each entry is cast to the widget type the layout is expected to hold
        // at that id.
        final Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[2];
        this.rightButton = (TextView) bindings[4];
        this.title = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, the marker string that bind() checked.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // A pass of executeBindings resets the flag to 0, which makes hasPendingBindings false.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes are ignored.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ToolBarImgTxtBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Rejects any root whose tag is not this layout's marker string with a RuntimeException.
        if (!"layout/tool_bar_img_txt_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ToolBarImgTxtBinding(component, view);
    }
}
