/*
 * Gives typed access to a toolbar layout with an account image, left and right image buttons, a
 * left message text, a title and a right text; no data is bound. bind() verifies the root's marker
 * tag before the constructor runs. The constructor takes each view from its slot in the id table,
 * clears the root tag and marks the binding dirty. executeBindings only clears that mark and never
 * touches a view, so callers set content through the public fields.
 */
package com.sellarel.mcloud.kidney.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.RoundedImageView;

public class ToolBarRightImgTxtBinding extends android.databinding.ViewDataBinding {
  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Slot indices for mapBindings: the root is 0 and these seven ids take slots 1 to 7, matching
     * the indices read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cloud_toolbar, 1);
        sViewsWithIds.put(R.id.icon_account, 2);
        sViewsWithIds.put(R.id.actionbar_left, 3);
        sViewsWithIds.put(R.id.actionbar_left_message, 4);
        sViewsWithIds.put(R.id.actionbar_title, 5);
        sViewsWithIds.put(R.id.actionbar_right, 6);
        sViewsWithIds.put(R.id.actionbar_right_text, 7);
    }

    public final ImageButton btnLeft;

    public final TextView tvLeftMessage;

    public final ImageButton btnRight;

    private final LinearLayout rootLayout;

    public final TextView tvRightText;

    public final TextView tvTitle;

    public final Toolbar toolbar;

    public final RoundedImageView ivAccount;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1.
     */
    private long dirtyFlags = -1L;

    public ToolBarRightImgTxtBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Eight slots: the root plus the seven ids; each cast assumes the widget type the layout
        // holds at that id.
        final Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
        this.btnLeft = (ImageButton) bindings[3];
        this.tvLeftMessage = (TextView) bindings[4];
        this.btnRight = (ImageButton) bindings[6];
        this.tvRightText = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.ivAccount = (com.sellarel.widget.RoundedImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the marker string that bind() compared.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Requests a pass of executeBindings, which sets the flag back to 0; until then
        // hasPendingBindings returns true.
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
        // The layout declares no variables, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observables (the 0 passed to super), so no change callback
        // is ever matched.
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
    public static ToolBarRightImgTxtBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws a RuntimeException unless the root's tag is this layout's marker string.
        if (!"layout/tool_bar_right_img_txt_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ToolBarRightImgTxtBinding(component, view);
    }
}
