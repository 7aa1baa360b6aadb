/*
 * Shows one message item by reading name, time, content (formatted with Html.fromHtml) and topic
 * from a DoctorTalkMessage into four text views, and exposes an avatar view that this class does
 * not set. setMsg, or setVariable with id 42, stores the message, observes it and requests a
 * rebind. Later property changes arrive through onFieldChange and onChangeMsg, each setting one
 * bit in dirtyFlags. executeBindings snapshots and clears those bits under the lock, then re-reads
 * only the getters whose masks match and writes their results to the matching views.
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
import com.sellarel.mcloud.kidney.R;

public class ViewHolderHomeCloudFormerMsgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the avatar is found by id (slot 5); slots 1 to 4 are the bound text views located
        // by mapBindings, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_avatar_icon, 5);
    }

    public final ImageView avatarIcon;

    private final RelativeLayout rootLayout;

    public final TextView contentText;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView titleText;

    /**
     * Bits 0x1 through 0x10 mark the message or one of its properties as changed and 0x20 marks a
     * full invalidation, so 0x3f covers all six; invalidateAll replaces the -1 start in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public ViewHolderHomeCloudFormerMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.avatarIcon = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every display mask, so this alone recomputes all four text views on
            // the next pass.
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
        // Observes the message as local field 0, so its later property changes reach onFieldChange
        // with that id.
        updateRegistration(0, Msg);
        this.homeMsg = Msg;
        synchronized (this) {
            // Bit 0x1 is also in all four display masks, so a newly set message re-reads every
            // getter.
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
        // Each field id sets one bit read by one display mask: 89 gives 0x2 (name, mask 0x23), 47
        // gives 0x4 (time, 0x25), 23 gives 0x8 (content, 0x29) and 34 gives 0x10 (topic, 0x31); id
        // 0 sets 0x1, which refreshes all of them.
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
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 23) {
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
        // Field ids not listed above return false and leave the flags untouched.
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
        String MsgContent = null;
        CharSequence MsgContentJavaLangString = null;
        DoctorTalkMessage Msg = homeMsg;
        boolean MsgContentJavaLangStringEmpty = false;
        java.lang.String MsgName = null;
        String MsgHuanXinTopic = null;
        String MsgTime = null;

        // No getter is called unless at least one of the six tracked bits is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (Msg != null) {
                        // read Msg.huanXinTopic
                        MsgHuanXinTopic = Msg.getHuanXinTopic();
                    }
            }

            if ((dirtyFlags & 0x29L) != 0) {

                    if (Msg != null) {
                        // read Msg.content
                        MsgContent = Msg.getContent();
                    }
                    // A null content, including the case where no message is set, later yields an
                    // empty string instead of an Html.fromHtml call.
                    MsgContentJavaLangStringEmpty = MsgContent == null;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (MsgContentJavaLangStringEmpty) {
                            // Bits 0x80 and 0x40 exist only in this local copy and decide whether
                            // Html.fromHtml runs during this pass; the field itself was already
                            // zeroed.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            if ((dirtyFlags & 0x23L) != 0) {

                    if (Msg != null) {
                        // read Msg.name
                        MsgName = Msg.getName();
                    }
            }

            if ((dirtyFlags & 0x25L) != 0) {

                    if (Msg != null) {
                        // read Msg.time
                        MsgTime = Msg.getTime();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {

                // read Html.fromHtml(Msg.content)
                MsgContentJavaLangString = Html.fromHtml(MsgContent);
        }
        // Example: content "<b>Hi</b>" sets 0x40, so Html.fromHtml produces styled text, whereas
        // null content sets 0x80, skips the formatting step and the view receives "".
        if ((dirtyFlags & 0x29L) != 0) {

                // read Msg.content == null ? "" : Html.fromHtml(Msg.content)
                MsgContentJavaLangString = MsgContentJavaLangStringEmpty ? "" : MsgContentJavaLangString;
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, MsgContentJavaLangString);
        }
        // A change reported only as field id 47 sets just 0x4, so of the four views only the time
        // is rewritten.
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, MsgTime);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, MsgName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, MsgHuanXinTopic);
        }
    }
    public static ViewHolderHomeCloudFormerMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_holder_home_cloud_former_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderHomeCloudFormerMsgBinding(bindingComponent, view);
    }

}
