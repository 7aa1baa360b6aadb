/*
 * Binds the doctor invitation screen to one observable DoctorTalkMessage. setMessage registers the
 * message as observed slot 0 and marks it dirty. onFieldChange marks it dirty again when the
 * message reports a whole-object or status change. executeBindings clears the flags and redraws
 * the name, the content and the status-dependent controls. The dirty flags are read and written
 * only under this instance's lock.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.subscribe.databinding.ServiceToolBarImgBinding;

/**
 * Binding for activity_doctor_invitation: shows the invitation's name and HTML content, and by its
 * status the controls that fit: 0 agree and reject, 1 "agreed" and ask the doctor, any other
 * "rejected" and subscribe again. Dirty bits: 0x1 the message, 0x2 a full invalidation.
 */
public class ActivityDoctorInvitationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(12);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root, slot 0, includes service_tool_bar_img, and that layout's binding fills slot 1,
        // later cast to actionbar.
        sIncludes.setIncludes(0, new String[]{"service_tool_bar_img"}, new int[]{1}, new int[]{R.layout.service_tool_bar_img});
        // Each id maps to its index in the bindings array that the constructor casts, from
        // ivAvatar at 2 to tvSubscribeAgain at 10.
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.rl_desc, 5);
        sViewsWithIds.put(R.id.tv_state, 6);
        sViewsWithIds.put(R.id.tv_reject, 7);
        sViewsWithIds.put(R.id.tv_agree, 8);
        sViewsWithIds.put(R.id.tv_ask_doctor, 9);
        sViewsWithIds.put(R.id.tv_subscribe_again, 10);
    }

    public final ServiceToolBarImgBinding actionbar;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final TextView tvContent;

    public final RelativeLayout rlDesc;

    public final TextView tvState;

    public final TextView tvReject;

    public final TextView tvAgree;

    public final TextView tvAskDoctor;

    public final TextView tvSubscribeAgain;

    private DoctorTalkMessage message;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityDoctorInvitationBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, which the message occupies as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        // 11 is the slot count: the root at 0, the include at 1 and the nine id views at 2 through
        // 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.actionbar = (ServiceToolBarImgBinding) bindings[1];
        this.ivAvatar = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        this.rlDesc = (RelativeLayout) bindings[5];
        this.tvState = (TextView) bindings[6];
        this.tvReject = (TextView) bindings[7];
        this.tvAgree = (TextView) bindings[8];
        this.tvAskDoctor = (TextView) bindings[9];
        this.tvSubscribeAgain = (TextView) bindings[10];
        // Attaches this binding to the root view so it can be found again from the view.
        setRootTag(root);
        // Schedules a first bind. While no message is set, that bind only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending message bit folds into one full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so the generic path accepts none; setMessage is the
        // only way to supply data.
        return false;
    }

    /** Observes the message, so that its setStatus shows the new state. */
    public void setMessage(DoctorTalkMessage message) {
        // updateRegistration stops listening to any previous message and listens to the new one,
        // so only the shown message triggers onFieldChange.
        updateRegistration(0, message);
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-object notification and STATUS the status property. Changes to
        // other properties of the message schedule no rebind.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == DoctorTalkMessage.STATUS)) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the framework that the change matters and a rebind should
            // follow.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the message is read, so a change arriving during the bind
            // sets a bit again and gets its own pass.
            dirtyFlags = 0;
        }
        // With no message, the views keep whatever they showed before.
        if (message == null) {
            return;
        }
        int status = message.getStatus();
        tvName.setText(message.getName());
        // Html.fromHtml renders the markup, and a null content becomes empty text instead of
        // failing.
        tvContent.setText(Html.fromHtml(message.getContent() == null ? "" : message.getContent()));
        // Example: status 1 shows message_agreed and the ask-doctor button. Status 2 or -1 shows
        // message_rejected and the subscribe-again button. Status 0 hides the state text and shows
        // reject and agree.
        tvState.setText(status == 0 ? "" : getRoot().getContext().getString(status == 1 ? R.string.message_agreed : R.string.message_rejected));
        tvState.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        tvReject.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        tvAgree.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        tvAskDoctor.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        tvSubscribeAgain.setVisibility(status != 0 && status != 1 ? View.VISIBLE : View.GONE);
    }

    public static ActivityDoctorInvitationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view that was not inflated from this layout and names the tag it found.
        if (!"layout/activity_doctor_invitation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDoctorInvitationBinding(bindingComponent, view);
    }
}
