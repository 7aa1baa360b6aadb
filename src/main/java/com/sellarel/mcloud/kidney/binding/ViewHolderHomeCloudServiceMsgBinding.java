/*
 * Shows one message item from a DoctorTalkMessage in four text views: a name, detail text
 * formatted with Html.fromHtml, a remark that is formatted the same way and hidden when empty, and
 * a topic title. An avatar view is exposed but not set by this class. setMsg, or setVariable with
 * id 42, stores and observes the message and requests a rebind, and property changes then set
 * single bits through onChangeMsg. executeBindings snapshots and clears the bits and re-reads only
 * the getters whose masks match. It derives extra choice bits in its local copy and writes the
 * results to the views.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.framework.util.StringUtils;
import com.sellarel.mcloud.kidney.R;

public class ViewHolderHomeCloudServiceMsgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the avatar (slot 5) is found by id; slots 1 to 4 are the bound text views and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.iv_avatar_icon, 5);
    }

    public final ImageView avatarIcon;

    private final RelativeLayout rootLayout;

    private final TextView remarkText;

    public final TextView detailText;

    public final TextView nameText;

    public final TextView titleText;

    /**
     * Bits 0x1 to 0x10 track the message and four of its properties and 0x20 a full invalidation,
     * so 0x3f covers all six; invalidateAll in the constructor replaces the -1 start.
     */
    private long dirtyFlags = -1;

    public ViewHolderHomeCloudServiceMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.avatarIcon = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkText = (TextView) bindings[3];
        this.remarkText.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.detailText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 sits in every display mask, so all four views are recomputed on the next
            // pass.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setMsg(DoctorTalkMessage Msg) {
        // Observes the new message as local field 0 so its property changes reach onFieldChange.
        updateRegistration(0, Msg);
        this.homeMsg = Msg;
        synchronized (this) {
            // Bit 0x1 appears in all four display masks, so a new message re-reads every getter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public DoctorTalkMessage getMsg() {
        return homeMsg;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 42) {
            setMsg((DoctorTalkMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMsg((DoctorTalkMessage) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeMsg(DoctorTalkMessage Msg, int fieldId) {
        // Tracing the bits against the display masks: id 89 sets 0x2 (name, 0x23), 23 sets 0x4
        // (detail, 0x25), 70 sets 0x8 (remark text and visibility, 0x29) and 34 sets 0x10 (topic,
        // 0x31); id 0 sets 0x1, which is in all four masks.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other field id is reported as unhandled and changes no flag.
        return false;
    }

    private DoctorTalkMessage homeMsg;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String MsgName = null;
        CharSequence MsgDetailJavaLangString = null;
        int MsgRemarkVisibility = 0;
        String detail = null;
        DoctorTalkMessage Msg = homeMsg;
        boolean MsgDetailJavaLangStringEmpty = false;
        String MsgHuanXinTopic = null;
        boolean MsgRemarkIsEmpty = false;
        CharSequence MsgRemarkJavaLangString = null;
        java.lang.String remark = null;
        boolean MsgRemarkJavaLangStringEmpty = false;

        // When none of the six tracked bits is set, nothing is read or written, because every
        // later mask lies inside 0x3f or is only set inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (Msg != null) {
                        // read Msg.huanXinTopic
                        MsgHuanXinTopic = Msg.getHuanXinTopic();
                    }
            }

            if ((dirtyFlags & 0x25L) != 0) {

                    if (Msg != null) {
                        // read Msg.content
                        detail = Msg.getContent();
                    }
                    // Null detail, including a missing message, selects 0x800 and the empty
                    // string; otherwise 0x400 selects Html.fromHtml.
                    MsgDetailJavaLangStringEmpty = detail == null;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (MsgDetailJavaLangStringEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {

                    if (Msg != null) {
                        // read Msg.remark
                        remark = Msg.getRemark();
                    }
                    // The remark is tested twice: a null check chooses between "" and
                    // Html.fromHtml (0x80 or 0x40), while StringUtils.isEmpty chooses the
                    // visibility (0x200 or 0x100).
                    MsgRemarkJavaLangStringEmpty = remark == null;
                        // read StringUtils.isEmpty(Msg.remark)
                        MsgRemarkIsEmpty = StringUtils.isEmpty(remark);
                if ((dirtyFlags & 0x29L) != 0) {
                    if (MsgRemarkJavaLangStringEmpty) {
                            // These choice bits live only in the local copy and steer the
                            // formatting steps later in this pass.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // When StringUtils.isEmpty reports the remark empty, the view becomes GONE
                // although its text is still set; otherwise it is VISIBLE.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (MsgRemarkIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read StringUtils.isEmpty(Msg.remark) ? View.GONE : View.VISIBLE
                        MsgRemarkVisibility = MsgRemarkIsEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x23L) != 0) {

                    if (Msg != null) {
                        // read Msg.name
                        MsgName = Msg.getName();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {

                // read Html.fromHtml(Msg.content)
                MsgDetailJavaLangString = Html.fromHtml(detail);
        }

        // Example: remark "<i>note</i>" is non-null, so 0x40 is set and Html.fromHtml formats it;
        // a null remark sets 0x80 instead, skips this step and ends as "".
        if ((dirtyFlags & 0x40L) != 0) {

                // read Html.fromHtml(Msg.remark)
                MsgRemarkJavaLangString = Html.fromHtml(remark);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // read Msg.remark == null ? "" : Html.fromHtml(Msg.remark)
                MsgRemarkJavaLangString = MsgRemarkJavaLangStringEmpty ? "" : MsgRemarkJavaLangString;
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // read Msg.content == null ? "" : Html.fromHtml(Msg.content)
                MsgDetailJavaLangString = MsgDetailJavaLangStringEmpty ? "" : MsgDetailJavaLangString;
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.remarkText, MsgRemarkJavaLangString);
            // Text and visibility are written together under mask 0x29, so a remark change (id 70)
            // updates both and touches no other view.
            this.remarkText.setVisibility(MsgRemarkVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A change reported only as id 23 sets 0x4, which matches just this mask, so only the
            // detail text is rewritten.
            TextViewBindingAdapter.setText(this.detailText, MsgDetailJavaLangString);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, MsgName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, MsgHuanXinTopic);
        }
    }
    public static ViewHolderHomeCloudServiceMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_holder_home_cloud_service_msg_0".equals(view.getTag())) {
            // Throws for a root that is not tagged with this layout's marker.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderHomeCloudServiceMsgBinding(bindingComponent, view);
    }

}
