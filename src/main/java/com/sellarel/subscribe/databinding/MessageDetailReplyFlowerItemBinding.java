/*
 * setFlower, or setVariable with id 70, stores a reply and sets bit 1; invalidateAll sets bit 2.
 * executeBindings copies getContent() into nameText whenever either bit is set. The reply is not
 * registered as observable, because the constructor reserves no fields and onFieldChange always
 * returns false. Later edits to the same reply therefore appear only after setFlower or
 * invalidateAll is called again.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.subscribe.R;
import com.sellarel.subscribe.model.MessageItem;

/**
 * Binds one MessageItem.ReplyItem into a flower reply row. Only nameText is filled from data; iconImage
 * is only referenced.
 */
public class MessageDetailReplyFlowerItemBinding extends ViewDataBinding {

    public final ImageView iconImage;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private MessageItem.ReplyItem item;
    private long dirtyFlags;

    public MessageDetailReplyFlowerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots: the root at 0, nameText at 1, found by its binding tag and cleared below,
        // and iconImage at 2, taken from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full refresh; with setFlower's bit 1 it makes up the mask 3 tested in
            // executeBindings.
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

    public void setFlower(MessageItem.ReplyItem flower) {
        // No updateRegistration call, so the reply's own property changes are not watched.
        this.item = flower;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies listeners that variable 70 changed, then schedules a pass.
        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is declined; the cast throws for a value that is not a ReplyItem, while
        // null passes.
        if (variableId == 70) {
            setFlower((MessageItem.ReplyItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MessageItem.ReplyItem item = this.item;
        String itemContent = null;
        // With a null reply the text is still written, as null. For example, setFlower(null) sets
        // bit 1, 1 & 3 is non-zero, getContent is skipped, and nameText receives null.
        if ((_dirtyFlags & 3L) != 0L && item != null) {
            itemContent = item.getContent();
        }

        if ((_dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, itemContent);
        }
    }

    public static MessageDetailReplyFlowerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/message_detail_reply_flower_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MessageDetailReplyFlowerItemBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iconImage needs an id; nameText is found by its binding tag.
        sViewsWithIds.put(R.id.iv_mdrfi_icon, 2);
    }
}
