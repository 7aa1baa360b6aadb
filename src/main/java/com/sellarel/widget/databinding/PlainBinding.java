/*
 * Subclasses call checkTag in their static bind and then construct through this class.
 * viewsWithIds and include build the tables used by mapBindings and IncludedLayouts, and the
 * overrides turn every binding call into a no-op.
 */
package com.sellarel.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Base of the bindings that bind no variable: a binding pass has nothing to do. A subclass with
 * views maps them with mapBindings before calling this constructor, which tags the root as bound.
 */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field ids, since there are no observable fields to watch.
        super(bindingComponent, root, 0);
        // Clearing the plain tag means a second bind on the same root fails checkTag, because the
        // layout tag is gone.
        root.setTag(null);
        setRootTag(root);
        // Virtual dispatch reaches the empty override below, so nothing is scheduled.
        invalidateAll();
    }

    /** Gives the views with the given ids the slots firstSlot, firstSlot + 1, ... in order. */
    protected static SparseIntArray viewsWithIds(int firstSlot, int... ids) {
        SparseIntArray slots = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            // For example, viewsWithIds(3, a, b) maps a to slot 3 and b to slot 4; a repeated id
            // keeps the later slot.
            slots.put(ids[i], firstSlot + i);
        }
        return slots;
    }

    /** The single layout included by the root, bound in the given slot. */
    protected static IncludedLayouts include(int bindingCount, String layout, int slot, int layoutId) {
        IncludedLayouts includes = new IncludedLayouts(bindingCount);
        includes.setIncludes(0, new String[]{layout}, new int[]{slot}, new int[]{layoutId});
        return includes;
    }

    /** Returns the view when it is the root of the layout that tag names; throws otherwise. */
    protected static View checkTag(View view, String tag) {
        // Calling equals on tag also rejects a view that has no tag at all.
        if (!tag.equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return view;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always reports that no work is pending; executeBindings below is empty in any case.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable is refused: false tells the caller that the id is not one this binding
        // has.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
