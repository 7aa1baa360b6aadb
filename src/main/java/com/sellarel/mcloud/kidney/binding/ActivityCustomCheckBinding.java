/*
 * Binds a layout whose only parts are a root, an included toolbar and a fragment container, and
 * forwards data work to the toolbar's child binding. Construction maps three slots, stores them,
 * registers the toolbar as a child and invalidates everything to queue a first pass. No variables
 * are accepted, so executeBindings just resets the flags and executes the toolbar's pending
 * bindings.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sellarel.mcloud.kidney.R;

public class ActivityCustomCheckBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is filled with the binding of the tool_bar_img_txt layout included under the
        // root.
        sIncludes.setIncludes(0, new String[]{"tool_bar_img_txt"}, new int[]{1}, new int[]{R.layout.tool_bar_img_txt});
        // The fragment container is looked up by id into slot 2.
        sViewsWithIds.put(R.id.fragment, 2);
    }

    public final FrameLayout fragmentContainer;

    private final LinearLayout rootLayout;

    public final ToolBarImgTxtBinding toolBar;

    /**
     * Bit 0x2 comes from invalidateAll and bit 0x1 from toolbar changes; the -1 start never
     * survives the constructor, which calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ActivityCustomCheckBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.fragmentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolBar = (ToolBarImgTxtBinding) bindings[1];
        // Registers the toolbar as a child binding so its work is driven from here.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Pushes the invalidation down into the toolbar before requesting a rebind.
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
        // True also when only the toolbar has pending bindings.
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
        // Field id 0 is the only toolbar change that dirties this binding.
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
        // Snapshot and reset happen under one lock, so a concurrent mark is not lost between them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.toolBar);
    }
    public static ActivityCustomCheckBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast with the offending tag when the root does not carry this layout's marker.
        if (!"layout/activity_custom_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomCheckBinding(bindingComponent, view);
    }

}
