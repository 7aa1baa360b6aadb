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
 * Binds the two text parts of a MessageItem.ReplyItem to a title line and a subtitle line. The
 * icon is only looked up by id and is never bound.
 */
public class MessageDetailReplyLikeItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_ril_icon, 3);
    }
    // views
    public final ImageView icon;
    private final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    private MessageItem.ReplyItem mItem;

    /**
     * All bits stay set until invalidateAll runs. Bit 0x1 marks a new item, and 0x2 marks a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public MessageDetailReplyLikeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the two texts, and the id-only icon at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The item is not observed, so changes inside it need another setItem or invalidateAll before they
     * reach the views.
     */
    public void setItem(MessageItem.ReplyItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 70) {
            setItem((MessageItem.ReplyItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.sellarel.subscribe.model.MessageItem.ReplyItem item = mItem;
        // values
        java.lang.String itemFirstPart = null;
        java.lang.String itemSecondPart = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both parts null, which clears both texts.
                if (item != null) {
                    // read item.firstPart
                    itemFirstPart = item.getFirstPart();
                    // read item.secondPart
                    itemSecondPart = item.getSecondPart();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemFirstPart);
            TextViewBindingAdapter.setText(this.subtitleText, itemSecondPart);
        }
    }
    public static MessageDetailReplyLikeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from message_detail_reply_like_item.
        if (!"layout/message_detail_reply_like_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDetailReplyLikeItemBinding(bindingComponent, view);
    }
}
