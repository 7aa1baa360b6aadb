/*
 * Exposes the views of the fragment_custom_check_add form as typed final fields. bind runs
 * checkTag on the view; the public constructor then has mapBindings fill a nine-slot array with no
 * included layouts, and the private constructor casts slots 1 to 8 in the order the ids are
 * listed.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_custom_check_add: the form of a new custom check. */
public class FragmentCustomCheckAddBinding extends PlainBinding {

    /**
     * Numbering starts at slot 1, so the eight ids fill slots 1 to 8 in listed order, e.g. tv_date
     * lands in slot 2 and iv_add_img in slot 8; moving one id shifts every later cast.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1, R.id.et_name, R.id.tv_date, R.id.et_hosp, R.id.ll_items, R.id.tv_add_item, R.id.et_remark, R.id.rlv_img, R.id.iv_add_img);

    public final EditText nameEdit;

    public final TextView dateText;

    public final EditText hospitalEdit;

    public final LinearLayout itemList;

    public final TextView addItemButton;

    public final EditText remarkEdit;

    public final RecyclerView imageList;

    public final View addImageButton;

    public FragmentCustomCheckAddBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is one more than the highest slot read, 8. Building the array in the this(...)
        // argument lets the final fields be set from it after super().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentCustomCheckAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.nameEdit = (EditText) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.hospitalEdit = (EditText) bindings[3];
        this.itemList = (LinearLayout) bindings[4];
        this.addItemButton = (TextView) bindings[5];
        this.remarkEdit = (EditText) bindings[6];
        this.imageList = (RecyclerView) bindings[7];
        // Cast only to View, so the element with iv_add_img may be any view type without breaking
        // this line.
        this.addImageButton = (View) bindings[8];
    }

    public static FragmentCustomCheckAddBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentCustomCheckAddBinding(bindingComponent, checkTag(view, "layout/fragment_custom_check_add_0"));
    }
}
