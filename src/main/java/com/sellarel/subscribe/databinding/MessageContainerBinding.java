/*
 * Binds the message_container layout and gives access to a pull-to-refresh message list and a hint
 * text view under a RelativeLayout root. One observable slot is reserved, and onFieldChange sends
 * changes of a ServiceInfo in slot 0 to onChangeItem, which records them as bit 1. invalidateAll
 * records bit 2 instead. All bits are read and written under the instance lock, and
 * executeBindings clears them without updating any view.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.subscribe.R;
import com.sellarel.subscribe.model.ServiceInfo;
import com.sellarel.widget.pulltorefresh.PullToRefreshRecyclerView;

public class MessageContainerBinding extends ViewDataBinding {

    public final PullToRefreshRecyclerView messageList;
    public final TextView hint;
    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public MessageContainerBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, slot 0, which onFieldChange handles.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Three slots: the root at 0, tv_hint at 1 and rv_message at 2, matching the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageList = (PullToRefreshRecyclerView) bindings[2];
        this.hint = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate, kept apart from bit 1, which item changes use.
            this.dirtyFlags = 2L;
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
    protected boolean onFieldChange(int fieldId, Object object, int value) {
        // Only slot 0 is handled; any other slot reports no change and schedules nothing.
        switch (fieldId) {
            case 0:
                return this.onChangeItem((ServiceInfo) object, value);
            default:
                return false;
        }
    }

    private boolean onChangeItem(ServiceInfo item, int fieldId) {
        // Only property id 0, a change of the whole object, is recorded, ORed in so that a pending
        // bit 2 survives; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears all bits under the lock; no view depends on them.
            long _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
    }

    public static MessageContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this layout tag.
        if (!"layout/message_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MessageContainerBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hint, 1);
        sViewsWithIds.put(R.id.rv_message, 2);
    }
}
