/*
 * Fills one message row from a CloudMessage: an unread dot, a status block for type 5, agree and
 * reject buttons or an agreed or rejected label chosen by status, and the title, content and
 * attachment time texts. setItem and change callbacks from the item (local id 0) or its attachment
 * (local id 1) set bits in dirtyFlags. executeBindings takes and clears those bits under the lock,
 * then refreshes only the views whose mask contains a set bit. Bits above 0x80 are set only during
 * a pass, to record which branch a condition took.
 */
package com.sellarel.mcloud.kidney.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.RoundedImageView;

public class MessageCenterItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_msg_img, 9);
        sViewsWithIds.put(R.id.riv_img, 10);
        sViewsWithIds.put(R.id.v_msg_divider, 11);
    }

    /**
     * The bound message; it may be null, since every getter call in executeBindings is guarded and
     * a null item falls back to status 0, unread, type 0 and null texts.
     */
    private com.sellarel.cloud.home.model.CloudMessage item;
    
    public final com.sellarel.widget.RoundedImageView rivImg;
    public final RelativeLayout rlStatus;
    public final RelativeLayout rlMsgImg;
    private final RelativeLayout rootLayout;
    private final ImageView ivRedDot;
    public final TextView tvMsgAgree;
    public final TextView tvTime;
    public final TextView tvSubtitle;
    public final TextView tvAgreeState;
    public final TextView tvMsgReject;
    public final TextView tvContent;
    public final View divider;
    
    private long dirtyFlags = -1L;
    public MessageCenterItemBinding(android.databinding.DataBindingComponent component, View view) {
        // 2 is the number of local field ids handled in onFieldChange: 0 for the item and 1
        // for its attachment.
        super(component, view, 2);
        // Twelve slots: 0 is the root, 9 to 11 come from sViewsWithIds, and the others, whose tags
        // are cleared below, are the views that executeBindings writes to.
        final Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivRedDot = (ImageView) bindings[1];
        this.ivRedDot.setTag(null);
        this.rivImg = (com.sellarel.widget.RoundedImageView) bindings[10];
        this.rlStatus = (RelativeLayout) bindings[5];
        this.rlStatus.setTag(null);
        this.rlMsgImg = (RelativeLayout) bindings[9];
        this.tvMsgAgree = (TextView) bindings[7];
        this.tvMsgAgree.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvSubtitle = (TextView) bindings[4];
        this.tvSubtitle.setTag(null);
        this.tvAgreeState = (TextView) bindings[8];
        this.tvAgreeState.setTag(null);
        this.tvMsgReject = (TextView) bindings[6];
        this.tvMsgReject.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        this.divider = (View) bindings[11];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 128 is the refresh-everything bit. Every mask in executeBindings() includes it, so
            // a single pass updates all views.
            dirtyFlags = 128;
        }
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
    /**
     * Bit 1 is also in every mask in executeBindings(), so assigning a new item refreshes every
     * view.
     */
    public void setItem(com.sellarel.cloud.home.model.CloudMessage item) {
        // Moves the change listener from the previous item to this one, so its property changes
        // arrive in onFieldChange with local id 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // 56 is the same variable id that setVariable accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 56) {
            // The cast throws ClassCastException if id 56 is passed anything other than a
            // CloudMessage or null.
            setItem((com.sellarel.cloud.home.model.CloudMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the item registered in setItem, and local id 1 is the attachment
        // registered in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.sellarel.cloud.home.model.CloudMessage) object, fieldId);
            case 1 :
                return onChangeItemFile((com.sellarel.cloud.home.model.CloudMessage.Attachment) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each observed property of the item its own bit, and field id 0 marks the whole item
     * like setItem. For example field 89 sets bit 4, which of the masks only 0x85 contains, so
     * only tvContent is re-set; field 23 sets bit 2, which is only in 0xc3, so it re-reads the
     * attachment and the time text.
     */
    private boolean onChangeItem(com.sellarel.cloud.home.model.CloudMessage item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    /**
     * Both recognised attachment ids set bits that only mask 0xc3 contains (2 or 64), so an
     * attachment change refreshes just the time text.
     */
    private boolean onChangeItemFile(com.sellarel.cloud.home.model.CloudMessage.Attachment itemFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass rather than being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemReadViewGONEViewVISIBLE = 0;
        int itemTypeInt5ViewVISIBLEViewGONE = 0;
        Drawable ivRedDotImageDrawableItemReadTranslucentIvRedDotAndroidDrawableRed_dot = null;
        String tvSubtitleTextItemGetTitle = null;
        String tvTimeTextItemFileGetTime = null;
        int tvAgreeStateVisibility = 0;
        String tvAgreeStateText;
        String tvContentTextItemGetContent = null;
        int itemStatusInt0ViewVISIBLEViewGONE = 0;
        int statusInt0 = 0;
        com.sellarel.cloud.home.model.CloudMessage item = this.item;
        com.sellarel.cloud.home.model.CloudMessage.Attachment itemFile = null;
        boolean itemRead = false;
        int itemStatus1 = 0;
        // 0xff covers every bit that invalidateAll, setItem and the change callbacks set; the
        // higher bits are only added below, so this skips the whole block when only those are
        // present.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                // safeUnbox turns a null status into 0, so a null item or missing status shows the
                // agree and reject buttons.
                itemStatus1 = safeUnbox(item != null ? item.getStatus() : null);
                // a status of 0 shows the agree action, 1 shows agreed, anything else rejected
                statusInt0 = itemStatus1 == 0 ? 1 : 0;
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (statusInt0 != 0) {
                        // A zero status sets 2048, 32768 and 524288; a non-zero status sets 1024
                        // (0x400), which later selects the agreed or rejected text.
                        dirtyFlags |= 2048;
                        dirtyFlags |= 32768;
                        dirtyFlags |= 524288;
                    }
                    else {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 16384;
                        dirtyFlags |= 262144;
                    }
                }
                // With status 0 the agree and reject buttons are VISIBLE and the label GONE; with
                // status 1 or 2 the buttons are GONE and the label VISIBLE.
                itemStatusInt0ViewVISIBLEViewGONE = statusInt0 != 0 ? View.VISIBLE : View.GONE;
                tvAgreeStateVisibility = statusInt0 != 0 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x85L) != 0) {
                tvContentTextItemGetContent = item != null ? item.getContent() : null;
            }
            if ((dirtyFlags & 0x89L) != 0) {
                tvSubtitleTextItemGetTitle = item != null ? item.getTitle() : null;
            }
            if ((dirtyFlags & 0x81L) != 0) {
                // A null item counts as unread, so it shows the red dot.
                itemRead = item != null ? item.isRead() : false;
                if ((dirtyFlags & 0x81L) != 0) {
                    if (itemRead) {
                        dirtyFlags |= 512;
                        dirtyFlags |= 131072;
                    }
                    else {
                        dirtyFlags |= 256;
                        dirtyFlags |= 65536;
                    }
                }
                // A read item gets the translucent drawable and is hidden; an unread one gets
                // red_dot and is shown.
                ivRedDotImageDrawableItemReadTranslucentIvRedDotAndroidDrawableRed_dot = (itemRead) ? getDrawableFromResource(this.ivRedDot, R.drawable.translucent) : getDrawableFromResource(this.ivRedDot, R.drawable.red_dot);
                itemReadViewGONEViewVISIBLE = itemRead ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x91L) != 0) {
                // Only type 5 shows rlStatus; a null type unboxes to 0 and hides it.
                int typeInt5 = safeUnbox(item != null ? item.getType() : null) == 5 ? 1 : 0;
                if ((dirtyFlags & 0x91L) != 0) {
                    if (typeInt5 != 0) {
                        dirtyFlags |= 8192;
                    }
                    else {
                        dirtyFlags |= 4096;
                    }
                }
                itemTypeInt5ViewVISIBLEViewGONE = typeInt5 != 0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                // Re-registers local id 1 with the current attachment each time the item or its
                // attachment changes, so a replaced attachment still reports through
                // onChangeItemFile.
                itemFile = item != null ? item.getFile() : null;
                updateRegistration(1, itemFile);
                // Without an attachment the time text stays null.
                if (itemFile != null) {
                    tvTimeTextItemFileGetTime = itemFile.getTime();
                }
            }
        }
        // Bit 0x400 is present only when a status pass found a non-zero status: status 1 gives
        // message_agreed, and any other non-zero value gives message_rejected.
        if ((dirtyFlags & 0x400L) != 0) {
            int statusInt1 = itemStatus1 == 1 ? 1 : 0;
            if ((dirtyFlags & 0x400L) != 0) {
                if (statusInt1 != 0) {
                    dirtyFlags |= 2097152;
                }
                else {
                    dirtyFlags |= 1048576;
                }
            }
            tvAgreeStateText = statusInt1 != 0 ? this.tvAgreeState.getResources().getString(R.string.message_agreed) : this.tvAgreeState.getResources().getString(R.string.message_rejected);
        }
        else {
            tvAgreeStateText = null;
        }
        // Status 0 overrides the text with message_agree; a non-zero status keeps the text chosen
        // above. When the status masks are clear the text is set to null, but it is not applied,
        // because the setText below uses the same mask.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (statusInt0 != 0) {
                tvAgreeStateText = this.tvAgreeState.getResources().getString(R.string.message_agree);
            }
        }
        else {
            tvAgreeStateText = null;
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The drawable and the visibility are applied together, so both follow the same read
            // state.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRedDot, ivRedDotImageDrawableItemReadTranslucentIvRedDotAndroidDrawableRed_dot);
            this.ivRedDot.setVisibility(itemReadViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.rlStatus.setVisibility(itemTypeInt5ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.tvMsgAgree.setVisibility(itemStatusInt0ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgreeState, tvAgreeStateText);
            this.tvAgreeState.setVisibility(tvAgreeStateVisibility);
            // The reject button shares the agree button's visibility, so both show only for status 0.
            this.tvMsgReject.setVisibility(itemStatusInt0ViewVISIBLEViewGONE);
        }
        // Re-set when the item is replaced, when item field 23 changes, or when the attachment
        // changes.
        if ((dirtyFlags & 0xc3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeTextItemFileGetTime);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, tvSubtitleTextItemGetTitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, tvContentTextItemGetContent);
        }
    }
    public static MessageCenterItemBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws unless the root carries this layout's marker tag, so the casts in the constructor
        // only run on the expected view tree.
        if (!"layout/recycler_item_message_center_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new MessageCenterItemBinding(component, view);
    }
    
}
