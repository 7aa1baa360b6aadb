/*
 * Binds a fixed layout of one image view and one text view, found by id and exposed as public
 * fields, with no variables to bind. bind() checks the root's marker tag before construction. The
 * constructor then maps the views and calls invalidateAll, and executeBindings clears that flag
 * without writing to any view.
 */
package com.sellarel.mcloud.kidney.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;

public class CentreItemBinding extends android.databinding.ViewDataBinding {
  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_module, 1);
        sViewsWithIds.put(R.id.tv_moudle_name, 2);
    }

    public final ImageView ivModule;

    private final LinearLayout rootLayout;

    public final TextView tvModuleName;

    /**
     * All bits are set so the binding reports pending work until the constructor's invalidateAll
     * replaces the value with 1.
     */
    private long dirtyFlags = -1L;

    public CentreItemBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // The 3 is the slot count: the root plus the two views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.ivModule = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string that bind() compared.
        this.rootLayout.setTag(null);
        this.tvModuleName = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Schedules a pass of executeBindings, which resets the flag to 0 so hasPendingBindings
        // turns false.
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
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static CentreItemBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws a RuntimeException unless the root carries this layout's marker tag, so a view
        // inflated from another layout is rejected before any cast.
        if (!"layout/new_centre_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new CentreItemBinding(component, view);
    }
}
