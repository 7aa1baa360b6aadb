package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.widget.ImageGallery;
import com.sellarel.widget.R;
import com.sellarel.widget.recyclerview.FullRecyclerView;

/**
 * Binds a MessageItem.ReplyItem to a reply card. It shows the name, time, attachment title, text
 * content and image gallery, and hides each part that is empty.
 */
public class MessageDetailReplyItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound value, mapped to their slot in the bindings array. Slots
     * 0 to 5 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.frv_voice, 7);
    }
    // views
    public final CardView cardView;
    public final FullRecyclerView voiceList;
    public final ImageGallery imageGallery;
    private final FrameLayout rootLayout;
    public final TextView contentText;
    public final TextView timeText;
    public final TextView nameText;
    public final TextView titleText;
    // variables
    private MessageItem.ReplyItem mItem;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's invalidateAll
     * runs. Bit 0x1 means the item was replaced, and 0x2 means rebind everything.
     */
    private long mDirtyFlags = -1L;

    public MessageDetailReplyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the five bound views, and the two id-only views at 6 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[6];
        this.voiceList = (FullRecyclerView) bindings[7];
        this.imageGallery = (ImageGallery) bindings[5];
        // Each setTag(null) clears the tag the layout used to locate the view, which leaves the
        // tag free for other use.
        this.imageGallery.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-rebind bit, then schedules a binding pass.
     */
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
     * Only the reference is kept, and the item is never registered as an observable. Changes
     * inside the item reach the views only after another setItem or invalidateAll.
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
        // No observable is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setItem that arrives during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.sellarel.subscribe.model.MessageItem.ReplyItem item = mItem;
        // values
        boolean itemImagesIsEmpty = false;
        boolean itemAttachUrlIsEmpty = false;
        int itemContentTextViewAndroidVISIBLEItemContentTextViewAndroidGONE = 0;
        int itemImagesGalleryAndroidVISIBLEItemImagesGalleryAndroidGONE = 0;
        java.lang.String itemImages = null;
        java.lang.String itemAttachName = null;
        int itemTitleTextViewAndroidVISIBLEItemTitleTextViewAndroidGONE = 0;
        java.lang.String itemContent = null;
        java.lang.String itemCreateTime = null;
        java.lang.String itemUserName = null;
        java.lang.String itemAttachUrl = null;
        boolean itemContentIsEmpty = false;

        // Either bit of 0x3 (item replaced or full rebind) refreshes every view. There is no
        // per-field update.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every value null. TextUtils.isEmpty treats null as empty, so
                // the gallery, content and title become GONE and all texts are cleared.
                if (item != null) {
                    // read item.attachName
                    itemAttachName = item.getAttachName();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.images
                    itemImages = item.getImages();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.attachUrl
                    itemAttachUrl = item.getAttachUrl();
                    // read item.content
                    itemContent = item.getContent();
                }

                // read item.images.isEmpty()
                itemImagesIsEmpty = TextUtils.isEmpty(itemImages);
                // read item.attachUrl.isEmpty()
                itemAttachUrlIsEmpty = TextUtils.isEmpty(itemAttachUrl);
                // read item.content.isEmpty()
                itemContentIsEmpty = TextUtils.isEmpty(itemContent);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemImagesIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAttachUrlIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemContentIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read item.images.isEmpty() ? View.GONE : View.VISIBLE
                itemImagesGalleryAndroidVISIBLEItemImagesGalleryAndroidGONE = itemImagesIsEmpty ? View.GONE : View.VISIBLE;
                // read item.content.isEmpty() ? View.GONE : View.VISIBLE
                itemContentTextViewAndroidVISIBLEItemContentTextViewAndroidGONE = itemContentIsEmpty ? View.GONE : View.VISIBLE;
                // read item.attachUrl.isEmpty() ? View.GONE : View.VISIBLE
                itemTitleTextViewAndroidVISIBLEItemTitleTextViewAndroidGONE = itemAttachUrlIsEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageGallery.setVisibility(itemImagesGalleryAndroidVISIBLEItemImagesGalleryAndroidGONE);
            // The images value is passed even when it is empty; the gallery is GONE at that point
            // but still receives it.
            this.imageGallery.setImages(itemImages);
            TextViewBindingAdapter.setText(this.contentText, itemContent);
            this.contentText.setVisibility(itemContentTextViewAndroidVISIBLEItemContentTextViewAndroidGONE);
            TextViewBindingAdapter.setText(this.timeText, itemCreateTime);
            TextViewBindingAdapter.setText(this.nameText, itemUserName);
            TextViewBindingAdapter.setText(this.titleText, itemAttachName);
            // The title shows attachName, but its visibility follows attachUrl. A name with an
            // empty URL therefore stays hidden.
            this.titleText.setVisibility(itemTitleTextViewAndroidVISIBLEItemTitleTextViewAndroidGONE);
        }
    }
    public static MessageDetailReplyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from message_detail_reply_item carries this tag. Any other view
        // fails here with a RuntimeException instead of a bad cast in the constructor.
        if (!"layout/message_detail_reply_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDetailReplyItemBinding(bindingComponent, view);
    }
}
