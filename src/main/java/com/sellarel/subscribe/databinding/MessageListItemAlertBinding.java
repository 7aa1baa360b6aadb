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
 * Binds an observable MessageItem to an alert row: an unread red dot, a type badge in countText,
 * and the item's texts. Each observed property has its own dirty bit, so only the views that use
 * that property are rebound.
 */
public class MessageListItemAlertBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.iv_avatar, 9);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.ll_reply, 10);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.v_mlia_divider, 11);
    }
    // views
    public final FrameLayout containerLayout;
    public final android.widget.ImageView avatar;
    public final TextView countText;
    public final RelativeLayout replyLayout;
    private final FrameLayout alertContainer;
    private final ImageView redDot;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView actionText;
    public final TextView contentText;
    public final View dividerView;
    // variables
    private MessageItem mItem;

    /**
     * Bit layout: 0x1 means the item was replaced, 0x2 to 0x200 are one bit per observed property
     * (see onItemChanged), and 0x400 means full rebind. Bits 0x800 to 0x10000 are set only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageListItemAlertBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the item under local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.containerLayout = (FrameLayout) bindings[8];
        this.avatar = (android.widget.ImageView) bindings[9];
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.replyLayout = (RelativeLayout) bindings[10];
        this.alertContainer = (FrameLayout) bindings[0];
        this.alertContainer.setTag(null);
        this.redDot = (ImageView) bindings[1];
        this.redDot.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.actionText = (TextView) bindings[4];
        this.actionText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.dividerView = (View) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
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
        // Registers the new item for property callbacks in place of the previous one, so its
        // property changes arrive through onFieldChange.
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
        // Field id 0 means all properties changed, so it shares the item-replaced bit. Each known
        // id returns true to request a rebind, and unknown ids return false. By the masks below:
        // 67 drives the red dot, 92 contentText, 24 nameText, 97 timeText and actionText, 94
        // actionText, 82, 83 and 81 countText's text, color and background, and 23 titleText.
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
        else if (fieldId == 24) {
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
        else if (fieldId == 94) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == SubscribeEvents.STATE_TEXT) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == SubscribeEvents.STATE_COLOR) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == SubscribeEvents.STATE_DRAWABLE) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a property change during this pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.sellarel.subscribe.model.MessageItem item = mItem;
        // values
        boolean itemTypeNameIsNull = false;
        java.lang.String itemUpTime = null;
        int itemTypeBackground = 0;
        int itemTypeTextColor = 0;
        java.lang.String itemTypeName = null;
        Spanned itemContentHtml = null;
        int itemTypeText = 0;
        java.lang.String itemCreateTime;
        Drawable itemIsReadRedDotDrawable;
        int itemRedDotVisibility;

        // 0x7ff covers every input bit. Each mask below is 0x400 | 0x1 | the property bits that
        // feed one value. For example, 0x409 means full rebind, item replaced, or property bit
        // 0x8, all of which lead to createTime.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // read item.createTime
            itemCreateTime = (dirtyFlags & 0x409L) != 0 && item != null ? item.getCreateTime() : null;
            if ((dirtyFlags & 0x403L) != 0) {
                boolean itemIsRead;
                if (item != null) {
                    // read item.isRead()
                    itemIsRead = item.isRead();
                }
                else {
                    // A null item counts as unread, so the red dot is shown.
                    itemIsRead = false;
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    if(itemIsRead) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read item.isRead() ? R.drawable.translucent : R.drawable.red_dot
                itemIsReadRedDotDrawable = itemIsRead ? getDrawableFromResource(redDot, com.sellarel.subscribe.R.drawable.translucent) : getDrawableFromResource(redDot, com.sellarel.subscribe.R.drawable.red_dot);
                // read item.isRead() ? View.GONE : View.VISIBLE
                itemRedDotVisibility = itemIsRead ? View.GONE : View.VISIBLE;
            }
            else {
                itemIsReadRedDotDrawable = null;
                itemRedDotVisibility = 0;
            }
            if ((dirtyFlags & 0x405L) != 0 && item != null) {
                // read item.upTime
                itemUpTime = item.getUpTime();
            }
            if ((dirtyFlags & 0x501L) != 0 && item != null) {
                // read item.typeBackground
                itemTypeBackground = item.getStateDrawable();
            }
            if ((dirtyFlags & 0x481L) != 0 && item != null) {
                // read item.typeTextColor
                itemTypeTextColor = item.getStateColor();
            }
            // The mask includes userName's bit 0x20 as well as typeName's 0x10, because actionText
            // depends on whether typeName is null.
            if ((dirtyFlags & 0x431L) != 0) {
                if (item != null) {
                    // read item.typeName
                    itemTypeName = item.getTypeName();
                }
                // read item.typeName == null
                itemTypeNameIsNull = itemTypeName == null;
                if ((dirtyFlags & 0x431L) != 0) {
                    if(itemTypeNameIsNull) {
                            // 0x800 records that typeName is non-null; only then is userName read
                            // below.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x601L) != 0 && item != null) {
                // read item.contentHtml
                itemContentHtml = item.getContentHtml();
            }
            if ((dirtyFlags & 0x441L) != 0 && item != null) {
                // read item.typeText
                itemTypeText = item.getStateText();
            }
        }
        else {
            itemCreateTime = null;
            itemIsReadRedDotDrawable = null;
            itemRedDotVisibility = 0;
        }
        // read item.userName, shown as R.string.todo while item.typeName is null
        java.lang.String itemUserName = (dirtyFlags & 0x800L) != 0 && item != null ? item.getUserName() : null;
        if ((dirtyFlags & 0x431L) != 0) {
            if (itemTypeNameIsNull) {
                itemUserName = actionText.getResources().getString(com.sellarel.subscribe.R.string.todo);
            }
        }
        else {
            // Outside 0x431 actionText is not updated, so this null is never applied.
            itemUserName = null;
        }
        // batch finished
        if ((dirtyFlags & 0x441L) != 0) {
            // TextView.setText(int) treats the value as a string resource id, not as a number to
            // display. Without an item there is no id, and the badge is left empty.
            if (itemTypeText == 0) {
                this.countText.setText(null);
            } else {
                this.countText.setText(itemTypeText);
            }
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // Unlike typeText, typeTextColor is passed as a color value, not a resource id.
            this.countText.setTextColor(itemTypeTextColor);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            com.sellarel.subscribe.util.BindingAdapters.setTypeBackground(this.countText, itemTypeBackground);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.redDot, itemIsReadRedDotDrawable);
            this.redDot.setVisibility(itemRedDotVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemContentHtml);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // nameText shows createTime. Below, timeText shows typeName and contentText shows
            // upTime.
            TextViewBindingAdapter.setText(this.nameText, itemCreateTime);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, itemTypeName);
        }
        if ((dirtyFlags & 0x431L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, itemUserName);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, itemUpTime);
        }
    }
    public static MessageListItemAlertBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from message_list_item_alert passes. Any other view throws before
        // the constructor casts its children.
        if (!"layout/message_list_item_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageListItemAlertBinding(bindingComponent, view);
    }
}
