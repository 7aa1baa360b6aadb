/*
 * Holds typed, final references to thirteen child views of the fragment_home_record layout:
 * measure icons and labels, module layouts, entry views and the list. The public constructor gets
 * an array of views from mapBindings using the id table, and the private constructor casts each
 * slot into its field. bind routes the view through checkTag with the layout tag before
 * construction. Nothing is reassigned after the constructor returns.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for fragment_home_record: the measure and archive entries, the F and G module entries
 * and the record list.
 */
public class HomeRecordBinding extends PlainBinding {

    /**
     * Slots are filled in list order from 1: iv_measure1 goes to slot 1 and recycler_view to slot
     * 13, the same order the private constructor reads them; the two lists must change together.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.iv_measure1, R.id.tv_measure1, R.id.iv_measure2, R.id.tv_measure2, R.id.ll_ecg_measure,
            R.id.module_f_layout, R.id.iv_extraneal, R.id.module_g_layout, R.id.iv_hemodialysis,
            R.id.iv_check_list, R.id.iv_karte, R.id.tv_all_archive, R.id.recycler_view);

    public final ImageView ivMeasure1;

    public final TextView tvMeasure1;

    public final ImageView ivMeasure2;

    public final TextView tvMeasure2;

    public final View llEcgMeasure;

    public final View moduleFLayout;

    public final View ivExtraneal;

    public final View moduleGLayout;

    public final View ivHemodialysis;

    public final View ivCheckList;

    public final View ivKarte;

    public final View tvAllArchive;

    public final EasyRecyclerView recyclerView;

    public HomeRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The size 14 is the thirteen ids plus the unused slot 0; a new view needs its id
        // appended, this count raised to 15 and a read of slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private HomeRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast must match the view type in the layout, or a non-null slot of another type
        // throws ClassCastException; the entry views are kept as plain View.
        this.ivMeasure1 = (ImageView) bindings[1];
        this.tvMeasure1 = (TextView) bindings[2];
        this.ivMeasure2 = (ImageView) bindings[3];
        this.tvMeasure2 = (TextView) bindings[4];
        this.llEcgMeasure = (View) bindings[5];
        this.moduleFLayout = (View) bindings[6];
        this.ivExtraneal = (View) bindings[7];
        this.moduleGLayout = (View) bindings[8];
        this.ivHemodialysis = (View) bindings[9];
        this.ivCheckList = (View) bindings[10];
        this.ivKarte = (View) bindings[11];
        this.tvAllArchive = (View) bindings[12];
        this.recyclerView = (EasyRecyclerView) bindings[13];
    }

    public static HomeRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        return new HomeRecordBinding(bindingComponent, checkTag(view, "layout/fragment_home_record_0"));
    }
}
