/*
 * Gives typed access to a screen's included toolbar and its fragment container, and drives the
 * toolbar's child binding from this one. The constructor maps the inflated tree into three slots
 * and keeps them. It then calls invalidateAll, which marks this binding dirty, invalidates the
 * toolbar and asks for a rebind. With no variables of its own, a rebind here only clears the flags
 * and runs the toolbar's pending bindings.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sellarel.mcloud.kidney.R;

public class ActivityCheckDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root (slot 0) includes tool_bar_img_txt, and that layout's binding is placed in slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"tool_bar_img_txt"}, new int[]{1}, new int[]{R.layout.tool_bar_img_txt});
        // The fragment view takes slot 2, making three slots in all, which is the count handed to
        // mapBindings.
        sViewsWithIds.put(R.id.fragment, 2);
    }

    public final FrameLayout fragmentContainer;

    private final LinearLayout rootLayout;

    public final ToolBarImgTxtBinding toolBar;

    /**
     * Bit 0x1 marks a change reported by the toolbar and bit 0x2 marks a full invalidation; the -1
     * start value is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ActivityCheckDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.fragmentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolBar = (ToolBarImgTxtBinding) bindings[1];
        // Makes the toolbar a child of this binding, so parent rebinds and invalidations reach it.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar counts as pending even when this binding's own flags are clear.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((ToolBarImgTxtBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(ToolBarImgTxtBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so a mark made after the snapshot waits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.toolBar);
    }
    public static ActivityCheckDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_check_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckDetailBinding(bindingComponent, view);
    }

}
