/*
 * Gives typed access to a layout's views: a toolbar included from tool_bar_img_txt, a time label
 * with previous and next buttons, two lists, hospital and remark text, an empty-remark placeholder
 * and a doctor section. The constructor maps the inflated tree into fifteen slots, casts each slot
 * to its field, and then calls invalidateAll to schedule a first pass. No mapped view is filled
 * from data here, because executeBindings only clears the flags and runs the toolbar's pending
 * bindings. Screen code must therefore set these views directly through the public fields.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.recyclerview.FullRecyclerView;

public class ActivityChecklistDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 receives the included toolbar's binding; the id mappings
        // below fill slots 2 through 14.
        sIncludes.setIncludes(0, new String[]{"tool_bar_img_txt"}, new int[]{1}, new int[]{R.layout.tool_bar_img_txt});
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.ib_prev, 3);
        sViewsWithIds.put(R.id.ib_next, 4);
        sViewsWithIds.put(R.id.rlv_img, 5);
        sViewsWithIds.put(R.id.tv_hosp_hint, 6);
        sViewsWithIds.put(R.id.tv_hosp, 7);
        // The frv_list view (slot 8) is exposed as recyclerView and rlv_img (slot 5) as
        // imageListView, so field names do not track the ids one to one.
        sViewsWithIds.put(R.id.frv_list, 8);
        sViewsWithIds.put(R.id.rl_remark, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.tv_remark_label, 11);
        sViewsWithIds.put(R.id.tv_remark, 12);
        sViewsWithIds.put(R.id.rl_empty_remark, 13);
        sViewsWithIds.put(R.id.ll_doctor, 14);
    }

    public final FullRecyclerView recyclerView;

    public final ImageButton nextButton;

    public final ImageButton prevButton;

    public final ImageView imageView;

    public final LinearLayout doctorLayout;

    private final LinearLayout rootLayout;

    public final RelativeLayout emptyRemarkLayout;

    public final RelativeLayout remarkLayout;

    public final RecyclerView imageListView;

    public final ToolBarImgTxtBinding toolBar;

    public final TextView hospitalText;

    public final TextView hospitalHintText;

    public final TextView remarkText;

    public final TextView remarkLabelText;

    public final TextView timeText;

    /**
     * Bit 0x1 records a toolbar change and bit 0x2 a full invalidation; the constructor's
     * invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    public ActivityChecklistDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One local field is observed, the toolbar, which onFieldChange receives as local id 0.
        super(bindingComponent, root, 1);
        // Fifteen slots cover indexes 0 to 14, the highest being ll_doctor.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);

        this.recyclerView = (FullRecyclerView) bindings[8];
        this.nextButton = (ImageButton) bindings[4];
        this.prevButton = (ImageButton) bindings[3];
        this.imageView = (ImageView) bindings[10];
        this.doctorLayout = (LinearLayout) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyRemarkLayout = (RelativeLayout) bindings[13];
        this.remarkLayout = (RelativeLayout) bindings[9];
        this.imageListView = (RecyclerView) bindings[5];
        this.toolBar = (ToolBarImgTxtBinding) bindings[1];
        // Links the toolbar as a child binding so invalidations and rebinds of this binding reach
        // it.
        setContainedBinding(this.toolBar);
        this.hospitalText = (TextView) bindings[7];
        this.hospitalHintText = (TextView) bindings[6];
        this.remarkText = (TextView) bindings[12];
        this.remarkLabelText = (TextView) bindings[11];
        this.timeText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Cascades the invalidation into the toolbar before asking for a rebind, so
        // executeBindings then runs both.
        toolBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included toolbar is dirty.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((ToolBarImgTxtBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(ToolBarImgTxtBinding ToolBar, int fieldId) {
        // Only field id 0 from the toolbar marks this binding dirty; other ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.toolBar);
    }
    public static ActivityChecklistDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's marker, so a view inflated from another
        // layout is refused.
        if (!"layout/activity_checklist_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChecklistDetailBinding(bindingComponent, view);
    }

}
