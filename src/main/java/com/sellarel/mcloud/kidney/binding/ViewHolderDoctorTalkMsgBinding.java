/*
 * Fills a doctor-talk message row from a DoctorTalkMessage: the source text, content rendered as
 * HTML, the doctor's nickname, the subscription title and a link title, with the doctor and
 * subscription blocks hidden and blanked when those parts are missing. Only the item itself is
 * observed, under local id 0. onChangeItem maps each property id to one bit, setItem sets bit 1
 * and invalidateAll sets bit 64. executeBindings takes the bits under the lock, computes values
 * only for masks that contain a set bit, and writes only those views. The doctor, subscription and
 * link objects are read but not registered for changes here.
 */
package com.sellarel.mcloud.kidney.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;

public class ViewHolderDoctorTalkMsgBinding extends android.databinding.ViewDataBinding {
  
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_major_content, 8);
        sViewsWithIds.put(R.id.iv_avatar_icon, 9);
        sViewsWithIds.put(R.id.iv_article, 10);
        sViewsWithIds.put(R.id.iv_link, 11);
    }

    private com.sellarel.cloud.home.model.DoctorTalkMessage item;

    public final ImageView ivArticle;

    public final ImageView ivAvatarIcon;

    public final ImageView ivLink;

    public final LinearLayout llDoctorInfo;

    public final LinearLayout llSubtitle;

    private final LinearLayout llRoot;

    public final RelativeLayout rlMajorContent;

    public final TextView tvDoctorName;

    public final TextView tvTitle;

    public final TextView tvContent;

    public final TextView tvFrom;

    public final TextView tvLink;

    private long dirtyFlags = -1L;

    public ViewHolderDoctorTalkMsgBinding(android.databinding.DataBindingComponent component, View view) {
        // 1 is the number of observed local ids; only the item, at id 0, is registered.
        super(component, view, 1);
        // Twelve slots: 0 is the root, 1 to 7 are the views written in executeBindings (their tags
        // are cleared below), and 8 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.ivArticle = (ImageView) bindings[10];
        this.ivAvatarIcon = (ImageView) bindings[9];
        this.ivLink = (ImageView) bindings[11];
        this.llDoctorInfo = (LinearLayout) bindings[3];
        this.llDoctorInfo.setTag(null);
        this.llSubtitle = (LinearLayout) bindings[5];
        this.llSubtitle.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlMajorContent = (RelativeLayout) bindings[8];
        this.tvDoctorName = (TextView) bindings[4];
        this.tvDoctorName.setTag(null);
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvFrom = (TextView) bindings[1];
        this.tvFrom.setTag(null);
        this.tvLink = (TextView) bindings[7];
        this.tvLink.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 is the refresh-everything bit. Every mask in executeBindings() includes it,
            // along with bit 1 for a replaced item.
            dirtyFlags = 64;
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
    public void setItem(com.sellarel.cloud.home.model.DoctorTalkMessage item) {
        // Moves the change listener from the previous item to this one; bit 1 is in every mask, so
        // a new item refreshes every bound view.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // 42 is the same variable id that setVariable accepts.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public com.sellarel.cloud.home.model.DoctorTalkMessage getItem() {
        return item;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 42) {
            // The cast throws ClassCastException for a value that is neither a DoctorTalkMessage
            // nor null.
            setItem((com.sellarel.cloud.home.model.DoctorTalkMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.sellarel.cloud.home.model.DoctorTalkMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id gets its own bit, and each bit is in exactly one mask: 89 sets 2 (tvFrom,
     * 0x43), 23 sets 4 (content, 0x45), 4 sets 8 (doctor, 0x49), 52 sets 16 (subscription, 0x51)
     * and 34 sets 32 (link, 0x61). Field id 0 sets bit 1 and refreshes everything.
     */
    private boolean onChangeItem(com.sellarel.cloud.home.model.DoctorTalkMessage item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a change that arrives mid-pass set fresh bits
        // for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spanned tvContentHtmlItemGetContent = null;
        com.sellarel.subscribe.model.Subscription itemSubscription = null;
        String tvLinkTextItemGetLink = null;
        int itemContentIsNull = 0;
        String itemGetContent = null;
        String tvTitleTextItemSubscriptionGetTitle = null;
        com.sellarel.cloud.home.model.DoctorTalkMessage item = this.item;
        String tvFromTextItemGetFrom = null;
        com.sellarel.subscribe.model.Doctor itemDoctor = null;
        String itemDoctorGetNickName = null;
        int itemSubscriptionIsNull = 0;
        int itemDoctorIsNull = 0;
        int llDoctorInfoVisibility = 0;
        int llSubtitleVisibility = 0;
        // 0x7f covers bits 1 to 64, every bit set outside this method; higher bits are only added
        // during the pass.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    itemSubscription = item.getSubscription();
                }
                // A missing subscription sets 1024 and 4096; a present one sets 512 and 2048, and
                // 0x800 later permits reading its title.
                itemSubscriptionIsNull = itemSubscription == null ? 1 : 0;
                if ((dirtyFlags & 0x51L) != 0) {
                    if (itemSubscriptionIsNull != 0) {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 4096;
                    }
                    else {
                        dirtyFlags |= 512;
                        dirtyFlags |= 2048;
                    }
                }
                llSubtitleVisibility = itemSubscriptionIsNull != 0 ? View.GONE : View.VISIBLE;
            }
            // A null item or null link leaves the link text null.
            if ((dirtyFlags & 0x61L) != 0 && item != null) {
                tvLinkTextItemGetLink = item.getLink() == null ? null : item.getLink().getTitle();
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    itemGetContent = item.getContent();
                }
                // Null content sets 16384; otherwise 8192 (0x2000) is set, which is the only path
                // to the HTML parsing below.
                itemContentIsNull = itemGetContent == null ? 1 : 0;
                if ((dirtyFlags & 0x45L) != 0) {
                    if (itemContentIsNull != 0) {
                        dirtyFlags |= 16384;
                    }
                    else {
                        dirtyFlags |= 8192;
                    }
                }
            }
            if ((dirtyFlags & 0x43L) != 0 && item != null) {
                // Set only for a non-null item, so a null item leaves the from text null.
                tvFromTextItemGetFrom = item.getFrom();
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    itemDoctor = item.getDoctor();
                }
                // A missing doctor sets 256 and 65536; a present one sets 128 and 32768, and
                // 0x8000 is what allows reading the nickname.
                itemDoctorIsNull = itemDoctor == null ? 1 : 0;
                if ((dirtyFlags & 0x49L) != 0) {
                    if (itemDoctorIsNull != 0) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 65536;
                    }
                    else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 32768;
                    }
                }
                llDoctorInfoVisibility = itemDoctorIsNull != 0 ? View.GONE : View.VISIBLE;
            }
        }
        // content is rendered as HTML only when present
        if ((dirtyFlags & 0x2000L) != 0) {
            // Example: content "<b>Hi</b>" becomes a Spanned with "Hi" in bold; null content never
            // reaches this call.
            tvContentHtmlItemGetContent = Html.fromHtml(itemGetContent);
        }
        // The title is read only when bit 0x800 shows that the subscription exists.
        String itemSubscriptionGetTitle = (dirtyFlags & 0x800L) != 0 && itemSubscription != null ? itemSubscription.getTitle() : null;
        if ((dirtyFlags & 0x8000L) != 0 && itemDoctor != null) {
            itemDoctorGetNickName = itemDoctor.getNickName();
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // A missing subscription blanks the title to "" as well as hiding llSubtitle.
            tvTitleTextItemSubscriptionGetTitle = itemSubscriptionIsNull != 0 ? "" : itemSubscriptionGetTitle;
        }
        // Null content shows "" instead of calling Html.fromHtml; when bits 0x45 are clear the
        // value is null but is not applied, because setText below uses the same mask.
        CharSequence tvContentText = (dirtyFlags & 0x45L) != 0 ? itemContentIsNull != 0 ? "" : tvContentHtmlItemGetContent : null;
        // A missing doctor shows an empty name, and llDoctorInfo is set to GONE in the same step.
        String tvDoctorNameText = (dirtyFlags & 0x49L) != 0 ? itemDoctorIsNull != 0 ? "" : itemDoctorGetNickName : null;
        if ((dirtyFlags & 0x49L) != 0) {
            this.llDoctorInfo.setVisibility(llDoctorInfoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDoctorName, tvDoctorNameText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.llSubtitle.setVisibility(llSubtitleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleTextItemSubscriptionGetTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, tvContentText);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrom, tvFromTextItemGetFrom);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLink, tvLinkTextItemGetLink);
        }
    }
    public static ViewHolderDoctorTalkMsgBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws a RuntimeException unless the root carries this layout's marker tag, which guards
        // the casts in the constructor.
        if (!"layout/view_holder_home_cloud_doctor_talk_msg_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ViewHolderDoctorTalkMsgBinding(component, view);
    }
}
