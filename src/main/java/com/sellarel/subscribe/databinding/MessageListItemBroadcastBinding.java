package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.subscribe.SubscribeEvents;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.widget.R;

/**
 * Binds an observable MessageItem to a broadcast row: the unread red dot, contentHtml, typeName,
 * userName and upTime. Per-property dirty bits limit each rebind to the views affected.
 */
public class MessageListItemBroadcastBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.iv_avatar, 7);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.ll_reply, 8);
    }
    // views
    public final FrameLayout containerLayout;
    public final android.widget.ImageView avatar;
    public final RelativeLayout replyLayout;
    private final FrameLayout rootContainer;
    private final ImageView redDot;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView nameText;
    public final TextView timeText;
    // variables
    private MessageItem mItem;

    /**
     * Bit layout: 0x1 means the item was replaced, 0x2 to 0x20 are one bit per observed property,
     * and 0x40 means full rebind. Bits 0x80 to 0x400 are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageListItemBroadcastBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the item under local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.containerLayout = (FrameLayout) bindings[6];
        this.avatar = (android.widget.ImageView) bindings[7];
        this.replyLayout = (RelativeLayout) bindings[8];
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.redDot = (ImageView) bindings[1];
        this.redDot.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(MessageItem Item) {
        // Moves property-change observation to the new item, so its changes come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 55) {
            setItem((MessageItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((MessageItem) object, fieldId);
        }
        return false;
    }
    // maps a changed property id of the item to its dirty flag bit
    private boolean onItemChanged(MessageItem Item, int fieldId) {
        // Field id 0 (all properties) shares the item-replaced bit. By the masks below: 67 drives
        // the red dot, 92 timeText, 94 nameText, 97 contentText and 23 titleText. Unknown ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == SubscribeEvents.READ) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == SubscribeEvents.TYPE_NAME) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change during this pass schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.sellarel.subscribe.model.MessageItem item = mItem;
        // values
        java.lang.String itemUserName = null;
        java.lang.String itemUpTime = null;
        Drawable itemIsReadRedDotDrawable = null;
        java.lang.String itemTypeName = null;
        Spanned itemContentHtml = null;
        int itemRedDotVisibility = 0;

        // 0x7f covers every input bit. Each mask is 0x40 | 0x1 | one property bit. For example,
        // 0x49 means full rebind, item replaced, or bit 0x8 (id 94), which leads to userName in
        // nameText.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0 && item != null) {
                // read item.userName
                itemUserName = item.getUserName();
            }
            if ((dirtyFlags & 0x43L) != 0) {
                boolean itemIsRead;
                if (item != null) {
                    // read item.isRead()
                    itemIsRead = item.isRead();
                }
                else {
                    // A null item counts as unread, so the red dot stays visible.
                    itemIsRead = false;
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if(itemIsRead) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // read item.isRead() ? R.drawable.translucent : R.drawable.red_dot
                itemIsReadRedDotDrawable = itemIsRead ? getDrawableFromResource(redDot, com.sellarel.subscribe.R.drawable.translucent) : getDrawableFromResource(redDot, com.sellarel.subscribe.R.drawable.red_dot);
                // read item.isRead() ? View.GONE : View.VISIBLE
                itemRedDotVisibility = itemIsRead ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x45L) != 0 && item != null) {
                // read item.upTime
                itemUpTime = item.getUpTime();
            }
            if ((dirtyFlags & 0x51L) != 0 && item != null) {
                // read item.typeName
                itemTypeName = item.getTypeName();
            }
            if ((dirtyFlags & 0x61L) != 0 && item != null) {
                // read item.contentHtml
                itemContentHtml = item.getContentHtml();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
            // The drawable and the visibility always change together. Read items get translucent
            // and GONE; unread items get red_dot and VISIBLE.
            ImageViewBindingAdapter.setImageDrawable(this.redDot, itemIsReadRedDotDrawable);
            this.redDot.setVisibility(itemRedDotVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemContentHtml);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // contentText shows typeName, and timeText below shows upTime.
            TextViewBindingAdapter.setText(this.contentText, itemTypeName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemUserName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, itemUpTime);
        }
    }
    public static MessageListItemBroadcastBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names message_list_item_broad_cast. Any other view throws here.
        if (!"layout/message_list_item_broad_cast_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageListItemBroadcastBinding(bindingComponent, view);
    }
}
