/*
 * Holds direct references to the 26 id-bearing views of the activity_doctortalk_detail layout plus
 * its root, all found in one walk of the view tree. Callers use these references to reach the
 * toolbar, text, image, voice, like and comment views directly. The binding has no variables and
 * no observed fields: setVariable and onFieldChange always return false, and executeBindings only
 * clears the dirty bits, so rebinding changes no view. bind checks the root's layout tag before
 * construction, and the constructor relies on the slot table built in the static block.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.subscribe.R;
import com.sellarel.widget.recyclerview.FullRecyclerView;

public class ActivityDoctortalkDetailBinding extends ViewDataBinding {

    public final Toolbar cloudToolbar;
    public final FullRecyclerView voiceRecyclerView;
    public final ImageView articleIcon;
    public final ImageView scheduleIcon;
    public final ImageView zanIcon;
    public final LinearLayout articleLayout;
    public final LinearLayout commentLayout;
    public final LinearLayout imgLayout;
    public final LinearLayout likeLayout;
    public final LinearLayout scheduleLayout;
    public final LinearLayout zanLayout;
    private final LinearLayout rootLayout;
    public final RelativeLayout voiceLayout;
    public final RecyclerView imgRecyclerView;
    public final RecyclerView listRecyclerView;
    public final ImageButton toolbarLeft;
    public final TextView toolbarRight;
    public final TextView toolbarTitle;
    public final TextView articleText;
    public final TextView commentText;
    public final TextView deleteText;
    public final TextView likeText;
    public final TextView scheduleText;
    public final TextView text;
    public final TextView timeText;
    public final TextView viewCountText;
    public final TextView zanText;
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; every slot number here must match the
     * cast in the constructor that reads it.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits; any non-zero value makes hasPendingBindings report true.
     */
    private long dirtyFlags;

    public ActivityDoctortalkDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set at first; invalidateAll at the end of the constructor replaces this
        // with the single bit 1.
        this.dirtyFlags = -1L;
        // Returns an array of 27 slots: slot 0 is the root and slots 1 to 26 are the views whose
        // ids appear in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.cloudToolbar = (Toolbar) bindings[1];
        this.voiceRecyclerView = (FullRecyclerView) bindings[15];
        this.articleIcon = (ImageView) bindings[9];
        this.scheduleIcon = (ImageView) bindings[12];
        this.zanIcon = (ImageView) bindings[20];
        this.articleLayout = (LinearLayout) bindings[8];
        this.commentLayout = (LinearLayout) bindings[22];
        this.imgLayout = (LinearLayout) bindings[6];
        this.likeLayout = (LinearLayout) bindings[24];
        this.scheduleLayout = (LinearLayout) bindings[11];
        this.zanLayout = (LinearLayout) bindings[19];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched; setRootTag below then attaches this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.voiceLayout = (RelativeLayout) bindings[14];
        this.imgRecyclerView = (RecyclerView) bindings[7];
        this.listRecyclerView = (RecyclerView) bindings[26];
        this.toolbarLeft = (ImageButton) bindings[2];
        this.toolbarRight = (TextView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        this.articleText = (TextView) bindings[10];
        this.commentText = (TextView) bindings[23];
        this.deleteText = (TextView) bindings[18];
        this.likeText = (TextView) bindings[25];
        this.scheduleText = (TextView) bindings[13];
        this.text = (TextView) bindings[5];
        this.timeText = (TextView) bindings[16];
        this.viewCountText = (TextView) bindings[17];
        this.zanText = (TextView) bindings[21];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits, including the -1 from the constructor,
            // become just bit 1.
            this.dirtyFlags = 1L;
        }

        // Schedules executeBindings instead of running it inline.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock that executeBindings holds while taking and clearing the flags,
            // so it never sees a half-updated value.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; false tells the caller the id is not handled by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves no observable fields (the 0 passed to super), so no change can
        // be reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot and clear happen in one locked step; no view depends on the bits, so
            // nothing else follows.
            long _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
    }

    public static ActivityDoctortalkDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, null included, throws a
        // RuntimeException naming the tag actually found.
        if (!"layout/activity_doctortalk_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityDoctortalkDetailBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.cloud_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_left, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_right, 4);
        sViewsWithIds.put(R.id.tv_text, 5);
        sViewsWithIds.put(R.id.ll_img, 6);
        sViewsWithIds.put(R.id.rv_img, 7);
        sViewsWithIds.put(R.id.ll_article, 8);
        sViewsWithIds.put(R.id.iv_article, 9);
        sViewsWithIds.put(R.id.tv_article, 10);
        sViewsWithIds.put(R.id.ll_schedule, 11);
        sViewsWithIds.put(R.id.iv_schedule, 12);
        sViewsWithIds.put(R.id.tv_schedule, 13);
        sViewsWithIds.put(R.id.rl_voice, 14);
        sViewsWithIds.put(R.id.frv_voice, 15);
        sViewsWithIds.put(R.id.tv_time, 16);
        sViewsWithIds.put(R.id.tv_view_count, 17);
        sViewsWithIds.put(R.id.tv_delete, 18);
        sViewsWithIds.put(R.id.ll_zan, 19);
        sViewsWithIds.put(R.id.iv_zan, 20);
        sViewsWithIds.put(R.id.tv_zan, 21);
        sViewsWithIds.put(R.id.ll_comment, 22);
        sViewsWithIds.put(R.id.tv_comment, 23);
        sViewsWithIds.put(R.id.ll_like, 24);
        sViewsWithIds.put(R.id.tv_like, 25);
        sViewsWithIds.put(R.id.rv_list, 26);
    }
}
