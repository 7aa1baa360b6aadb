/*
 * Fills one message_detail_item row from a MessageItem: texts, icon, a red unread dot, an image
 * gallery, a JSON panel and a web view whose visibility follows the message type. setItem, or
 * setVariable with id 55, stores the item, registers it as observable slot 0 and sets bit 1.
 * Property changes on that item reach onChangeItem, which sets one bit per property id, and
 * invalidateAll sets bit 0x2000. executeBindings takes the bits, calls only the getters whose mask
 * they hit and writes only the matching views, so one property change touches only its own views.
 * Bits above 0x2000 exist only in the method's local copy and record which side of a type test was
 * taken.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.subscribe.SubscribeEvents;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.subscribe.util.ImageBindingAdapter;
import com.sellarel.subscribe.widget.AuthorizedWebView;
import com.sellarel.widget.ImageGallery;
import com.sellarel.widget.JsonPanel;
import com.sellarel.widget.R;
import com.sellarel.widget.recyclerview.FullRecyclerView;

public class MessageDetailItemBinding extends ViewDataBinding {

    public final AuthorizedWebView webView;
    public final CardView cardView;
    public final TextView contentText;
    public final FullRecyclerView voiceRecyclerView;
    public final ImageGallery imageGallery;
    public final ImageView imageView;
    public final JsonPanel jsonPanel;
    public final LinearLayout followUpLayout;
    private final FrameLayout rootLayout;
    private final TextView nameText;
    private final ImageView redDotImage;
    private final LinearLayout detailLayout;
    private final TextView timeText;
    public final RecyclerView urlRecyclerView;
    public final TextView countText;
    public final TextView spannedText;
    public final TextView userText;
    public final TextView subjectText;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private MessageItem item;
    private long dirtyFlags;

    public MessageDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable local field, slot 0, in which setItem registers the item.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Eighteen slots: 1 to 13 are found through their binding tags, which is why each of those
        // is cleared with setTag(null) after its cast; 14 to 17 come from the id table in the
        // static block and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.webView = (AuthorizedWebView) bindings[11];
        this.webView.setTag(null);
        this.cardView = (CardView) bindings[14];
        this.contentText = (TextView) bindings[6];
        this.contentText.setTag(null);
        this.voiceRecyclerView = (FullRecyclerView) bindings[17];
        this.imageGallery = (ImageGallery) bindings[12];
        this.imageGallery.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.jsonPanel = (JsonPanel) bindings[13];
        this.jsonPanel.setTag(null);
        this.followUpLayout = (LinearLayout) bindings[16];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[10];
        this.nameText.setTag(null);
        this.redDotImage = (ImageView) bindings[3];
        this.redDotImage.setTag(null);
        this.detailLayout = (LinearLayout) bindings[8];
        this.detailLayout.setTag(null);
        this.timeText = (TextView) bindings[9];
        this.timeText.setTag(null);
        this.urlRecyclerView = (RecyclerView) bindings[15];
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.spannedText = (TextView) bindings[1];
        this.spannedText.setTag(null);
        this.userText = (TextView) bindings[5];
        this.userText.setTag(null);
        this.subjectText = (TextView) bindings[4];
        this.subjectText.setTag(null);
        this.setRootTag(root);
        // If no item has been set when the scheduled pass runs, every getter is skipped and the
        // defaults apply: detailLayout, webView and the gallery are GONE, contentText, jsonPanel
        // and countText are VISIBLE, the red dot is shown and userText is INVISIBLE.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 (8192) is part of every mask tested in executeBindings, so a full invalidate
            // refreshes every view from the current item.
            this.dirtyFlags = 8192L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setItem(MessageItem item) {
        // Moves the change listener from any previous item to this one, so its property changes
        // arrive through onFieldChange with slot 0; a null item only drops the old registration.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 1 is in every view mask, so a new item refreshes all views just as a whole-item
            // change does.
            this.dirtyFlags |= 1L;
        }

        // Notifies listeners that variable 55 changed, then schedules a pass.
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 55 is accepted; the cast makes a non-MessageItem value throw ClassCastException,
        // while null passes through to setItem.
        if (variableId == 55) {
            setItem((MessageItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int value) {
        // Only slot 0, the registered item, is handled; other slots report no change.
        switch (fieldId) {
            case 0:
                return this.onChangeItem((MessageItem) object, value);
            default:
                return false;
        }
    }

    private boolean onChangeItem(MessageItem item, int fieldId) {
        // Id 0 is a change of the whole item and sets the same bit as setItem. Each other id sets
        // its own bit, tested only by the masks of the views it feeds. For example, id 33 sets 2,
        // found only in 0x2003, so only spannedText is refreshed from getContentHtml.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == SubscribeEvents.ICON_URI) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == SubscribeEvents.READ) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == SubscribeEvents.TYPE_NAME) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == SubscribeEvents.MSG_TYPE) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == SubscribeEvents.CLOSED) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }

            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }

            // Id 15 sets 0x800, found only in 0x2801, which refreshes the image gallery's images
            // and visibility.
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }

            // Id 25 sets 0x1000, found only in 0x3001, which refreshes the JSON panel text.
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }

            return true;
        } else {
            // Unknown property ids are ignored and schedule nothing.
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            // A bit set by another thread after this locked step stays pending for the next pass
            // instead of being lost.
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These defaults reach the views whenever a branch below skips assigning them, as happens
        // with a null item.
        int hasUrl = 0;
        String itemUpTime = null;
        String itemIconUri = null;
        int isWebType = 0;
        boolean itemClosed = false;
        Spanned itemContentHtml = null;
        // Read once into a local so the whole pass works from one item even if setItem runs
        // meanwhile.
        MessageItem item = this.item;
        int imagesVisibility = 0;
        CharSequence itemReplyTime = null;
        String itemAskContent = null;
        String itemDataText;
        Drawable redDotDrawable;
        int contentTextVisibility;
        int redDotVisibility;
        int isType8;
        int isType2;
        String itemTypeName;
        String itemAskTitle;
        int isType3;
        String itemImages;
        int isType17;
        int itemMsgType;
        int detailVisibility;
        // 0x3fff covers every bit from 1 to 0x2000, so this block runs on any recorded change;
        // inside it, each getter runs only if its own mask is hit and the item is non-null.
        if ((0x3fffL & _dirtyFlags) != 0L) {
            if ((0x2021L & _dirtyFlags) != 0L && item != null) {
                itemTypeName = item.getTypeName();
            } else {
                itemTypeName = null;
            }
            if ((0x2201L & _dirtyFlags) != 0L && item != null) {
                itemAskTitle = item.getAskTitle();
            } else {
                itemAskTitle = null;
            }
            // Read state chooses both drawable and visibility: read gives the translucent drawable
            // and GONE, while unread, or a null item, gives red_dot and VISIBLE.
            if ((0x2009L & _dirtyFlags) != 0L) {
                boolean itemRead;
                if (item != null) {
                    itemRead = item.isRead();
                } else {
                    itemRead = false;
                }
                if ((0x2009L & _dirtyFlags) != 0L) {
                    if (itemRead) {
                        _dirtyFlags = _dirtyFlags | 0x80000L | 0x8000000000L;
                    } else {
                        _dirtyFlags = _dirtyFlags | 0x40000L | 0x4000000000L;
                    }
                }
                if (itemRead) {
                    redDotDrawable = getDrawableFromResource(redDotImage, com.sellarel.subscribe.R.drawable.translucent);
                } else {
                    redDotDrawable = getDrawableFromResource(redDotImage, com.sellarel.subscribe.R.drawable.red_dot);
                }
                redDotVisibility = itemRead ? View.GONE : View.VISIBLE;
            } else {
                redDotDrawable = null;
                redDotVisibility = 0;
            }
            if ((0x3001L & _dirtyFlags) != 0L && item != null) {
                itemDataText = item.getDataText();
            } else {
                itemDataText = null;
            }
            if ((0x2801L & _dirtyFlags) != 0L) {
                if (item != null) {
                    itemImages = item.getImages();
                } else {
                    itemImages = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a null item or an empty images
                // string hides the gallery; setImages at 890 still receives that value.
                boolean imagesEmpty = TextUtils.isEmpty(itemImages);
                if ((0x2801L & _dirtyFlags) != 0L) {
                    if (imagesEmpty) {
                        _dirtyFlags |= 0x200000000L;
                    } else {
                        _dirtyFlags |= 0x100000000L;
                    }
                }
                imagesVisibility = imagesEmpty ? View.GONE : View.VISIBLE;
            } else {
                itemImages = null;
            }
            if ((0x2011L & _dirtyFlags) != 0L && item != null) {
                itemUpTime = item.getUpTime();
            }
            if ((0x2005L & _dirtyFlags) != 0L && item != null) {
                itemIconUri = item.getIconUri();
            }
            if ((0x2003L & _dirtyFlags) != 0L && item != null) {
                itemContentHtml = item.getContentHtml();
            }
            if ((0x2101L & _dirtyFlags) != 0L && item != null) {
                itemReplyTime = item.getReplyTime();
            }
            if ((0x2401L & _dirtyFlags) != 0L && item != null) {
                itemAskContent = item.getAskContent();
            }
            // 0x20c1 adds the CLOSED bit to the type bits, because userText depends on both the
            // type and the closed state.
            if ((0x20c1L & _dirtyFlags) != 0L) {
                if (item != null) {
                    itemMsgType = item.getMsgType();
                } else {
                    itemMsgType = 0;
                }
                // The type tests that drive most visibilities run only when the type or the whole
                // item changed; a CLOSED-only change skips them and leaves these values at 0.
                if ((0x2041L & _dirtyFlags) != 0L) {
                    if (itemMsgType == 17) {
                        isType17 = 1;
                    } else {
                        isType17 = 0;
                    }
                    if (itemMsgType == 2) {
                        isType2 = 1;
                    } else {
                        isType2 = 0;
                    }
                    int isType7;
                    if (itemMsgType == 7) {
                        isType7 = 1;
                    } else {
                        isType7 = 0;
                    }
                    if (itemMsgType == 3) {
                        isType3 = 1;
                    } else {
                        isType3 = 0;
                    }
                    if ((0x2041L & _dirtyFlags) != 0L) {
                        if (isType17 != 0) {
                            _dirtyFlags = 0x80000000L | _dirtyFlags;
                        } else {
                            _dirtyFlags = 0x40000000L | _dirtyFlags;
                        }
                    }
                    // 0x1000000000 marks "not type 2"; only then is type 10 tested at 785, since
                    // type 2 already counts as a web type.
                    if ((0x402041L & _dirtyFlags) != 0L) {
                        if (isType2 != 0) {
                            _dirtyFlags |= 0x2000000000L;
                        } else {
                            _dirtyFlags |= 0x1000000000L;
                        }
                    }
                    if ((0x2041L & _dirtyFlags) != 0L) {
                        if (isType7 != 0) {
                            _dirtyFlags |= 0x8000000L;
                        } else {
                            _dirtyFlags |= 0x4000000L;
                        }
                    }
                    if ((0x2041L & _dirtyFlags) != 0L) {
                        if (isType3 != 0) {
                            _dirtyFlags |= 0x800000L;
                        } else {
                            _dirtyFlags |= 0x400000L;
                        }
                    }
                    // detailLayout is shown only for type 17; this uses isType17 before it is
                    // widened at 831.
                    if (isType17 != 0) {
                        detailVisibility = View.VISIBLE;
                    } else {
                        detailVisibility = View.GONE;
                    }
                    // Type 7 hides contentText; every other type, including 0 for a null item,
                    // shows it.
                    contentTextVisibility = isType7 != 0 ? View.GONE : View.VISIBLE;
                } else {
                    isType3 = 0;
                    detailVisibility = 0;
                    contentTextVisibility = 0;
                    isType2 = 0;
                    isType17 = 0;
                }
                // Computed on any type or closed change, since userText can only be visible for
                // type 8.
                if (itemMsgType == 8) {
                    isType8 = 1;
                } else {
                    isType8 = 0;
                }
                if ((0x20c1L & _dirtyFlags) != 0L) {
                    if (isType8 != 0) {
                        // 0x2000000 lets 782 call isClosed only for type 8.
                        _dirtyFlags |= 0x2000000L;
                    } else {
                        _dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                itemMsgType = 0;
                isType17 = 0;
                isType8 = 0;
                isType2 = 0;
                detailVisibility = 0;
                contentTextVisibility = 0;
                isType3 = 0;
            }
        } else {
            itemImages = null;
            itemAskTitle = null;
            contentTextVisibility = 0;
            isType17 = 0;
            imagesVisibility = 0;
            itemTypeName = null;
            itemUpTime = null;
            itemReplyTime = null;
            redDotDrawable = null;
            itemAskContent = null;
            isType3 = 0;
            redDotVisibility = 0;
            itemMsgType = 0;
            isType8 = 0;
            isType2 = 0;
            itemDataText = null;
            itemIconUri = null;
            itemContentHtml = null;
            detailVisibility = 0;
        }
        // isClosed is read only for type 8, and type 10 is tested only when the type is not 2;
        // with a null item itemMsgType is 0, so neither test is true.
        if ((0x1002000000L & _dirtyFlags) != 0L) {
            if ((0x2000000L & _dirtyFlags) != 0L && item != null) {
                itemClosed = item.isClosed();
            }
            if ((0x1000000000L & _dirtyFlags) != 0L) {
                isWebType = (item != null ? item.getMsgType() : itemMsgType) == 10 ? 1 : 0;
            }
        }
        int userTextVisibility;
        if ((0x20c1L & _dirtyFlags) != 0L) {
            // For any type other than 8, closed is forced false, so userText becomes INVISIBLE but
            // still takes space; for type 8 it is VISIBLE only when isClosed() returned true.
            if (isType8 == 0) {
                itemClosed = false;
            }
            if ((0x20c1L & _dirtyFlags) != 0L) {
                if (itemClosed) {
                    _dirtyFlags = 0x20000000000L | _dirtyFlags;
                } else {
                    _dirtyFlags = 0x10000000000L | _dirtyFlags;
                }
            }
            userTextVisibility = itemClosed ? View.VISIBLE : View.INVISIBLE;
        } else {
            userTextVisibility = 0;
        }
        // isWebType ends as 1 for type 2 or type 10. For example, type 2 sets it here, type 10
        // already set it at 785, and type 3 leaves it 0.
        if ((0x402041L & _dirtyFlags) != 0L) {
            if (isType2 != 0) {
                isWebType = 1;
            }
            if ((0x402041L & _dirtyFlags) != 0L) {
                if (isWebType != 0) {
                    _dirtyFlags |= 0x20000000L;
                } else {
                    _dirtyFlags |= 0x10000000L;
                }
            }
            if ((0x2041L & _dirtyFlags) != 0L) {
                if (isWebType != 0) {
                    _dirtyFlags |= 0x800000000L;
                } else {
                    _dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            isWebType = 0;
        }
        if ((0x20000000L & _dirtyFlags) != 0L) {
            // 0x20000000 is set at 810 only when isWebType is 1, so the URL is checked only for
            // types 2 and 10; a null item or null URL gives 0.
            hasUrl = (item != null ? item.getUrl() : null) != null ? 1 : 0;
        }
        int countTextVisibility;
        // Web types join type 17 here, so countText is GONE for types 2, 10 and 17 and VISIBLE
        // otherwise; detailVisibility was fixed earlier and is unaffected.
        if ((0x2041L & _dirtyFlags) != 0L) {
            if (isWebType != 0) {
                isType17 = 1;
            }
            countTextVisibility = isType17 != 0 ? View.GONE : View.VISIBLE;
            if ((0x2041L & _dirtyFlags) != 0L) {
                if (isType17 != 0) {
                    _dirtyFlags = 0x8000L | _dirtyFlags;
                } else {
                    _dirtyFlags = 0x4000L | _dirtyFlags;
                }
            }
        } else {
            countTextVisibility = 0;
        }
        int jsonPanelVisibility;
        int webViewVisibility;
        if ((0x402041L & _dirtyFlags) != 0L) {
            // A URL on a non-web type does not count.
            if (isWebType == 0) {
                hasUrl = 0;
            }
            if ((0x2041L & _dirtyFlags) != 0L) {
                if (hasUrl != 0) {
                    _dirtyFlags = 0x200000L | _dirtyFlags;
                } else {
                    _dirtyFlags = 0x100000L | _dirtyFlags;
                }
            }
            if ((0x2041L & _dirtyFlags) != 0L) {
                // webView shows only for a web type with a non-null URL: type 10 with a URL shows
                // it, type 10 without one hides it, and type 3 hides it.
                webViewVisibility = hasUrl != 0 ? View.VISIBLE : View.GONE;
                // Type 3 is then treated as having content, so jsonPanel is GONE for type 3 and
                // for web types with a URL, and VISIBLE otherwise, for example for type 10 without
                // a URL, type 7 or type 0.
                if (isType3 != 0) {
                    hasUrl = 1;
                }
                if ((0x2041L & _dirtyFlags) != 0L) {
                    if (hasUrl != 0) {
                        _dirtyFlags = 0x20000L | _dirtyFlags;
                    } else {
                        _dirtyFlags = 0x10000L | _dirtyFlags;
                    }
                }
                jsonPanelVisibility = hasUrl != 0 ? View.GONE : View.VISIBLE;
            } else {
                webViewVisibility = 0;
                jsonPanelVisibility = 0;
            }
        } else {
            webViewVisibility = 0;
            jsonPanelVisibility = 0;
        }
        // The five type-dependent visibilities are written together whenever the type or the whole
        // item changed.
        if ((0x2041L & _dirtyFlags) != 0L) {
            webView.setVisibility(webViewVisibility);
            if (webViewVisibility == View.VISIBLE) {
                // VISIBLE here requires that the item was non-null and getUrl() returned non-null
                // at 826; the URL is loaded again on every such pass while the view stays visible.
                webView.loadUrl(item.getUrl());
            }
            contentText.setVisibility(contentTextVisibility);
            jsonPanel.setVisibility(jsonPanelVisibility);
            detailLayout.setVisibility(detailVisibility);
            countText.setVisibility(countTextVisibility);
        }
        if ((0x2801L & _dirtyFlags) != 0L) {
            imageGallery.setVisibility(imagesVisibility);
            imageGallery.setImages(itemImages);
        }
        if ((0x2005L & _dirtyFlags) != 0L) {
            // With a null item or a missing icon, loadImage receives a null URI.
            ImageBindingAdapter.loadImage(imageView, itemIconUri);
        }
        if ((0x3001L & _dirtyFlags) != 0L) {
            jsonPanel.setJson(itemDataText);
        }
        if ((0x2401L & _dirtyFlags) != 0L) {
            // Views and getters pair up by the code, not by name: nameText shows getAskContent,
            // timeText getAskTitle, countText getReplyTime, userText getTypeName and subjectText
            // getUpTime.
            TextViewBindingAdapter.setText(this.nameText, itemAskContent);
        }
        if ((0x2009L & _dirtyFlags) != 0L) {
            // Drawable and visibility are written together, since both come from the READ state.
            ImageViewBindingAdapter.setImageDrawable(this.redDotImage, redDotDrawable);
            this.redDotImage.setVisibility(redDotVisibility);
        }
        if ((0x2201L & _dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, itemAskTitle);
        }
        if ((0x2101L & _dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.countText, itemReplyTime);
        }
        if ((0x2003L & _dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.spannedText, itemContentHtml);
        }
        if ((0x2021L & _dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.userText, itemTypeName);
        }
        // Kept apart from the text written at 914: the visibility follows the type and CLOSED,
        // while the text follows TYPE_NAME.
        if ((0x20c1L & _dirtyFlags) != 0L) {
            this.userText.setVisibility(userTextVisibility);
        }
        if ((0x2011L & _dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subjectText, itemUpTime);
        }
    }

    public static MessageDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this layout tag; a null tag throws too.
        if (!"layout/message_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MessageDetailItemBinding(bindingComponent, view);
        }
    }

    static {
        // Only slots 14 to 17 need ids here; slots 1 to 13 are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R here is com.sellarel.widget.R from the imports, so container is that module's id. The
        // other three name com.sellarel.subscribe.R explicitly.
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.rlv_url, 15);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.ll_detail_follow_up, 16);
        sViewsWithIds.put(com.sellarel.subscribe.R.id.frv_voice, 17);
    }
}
