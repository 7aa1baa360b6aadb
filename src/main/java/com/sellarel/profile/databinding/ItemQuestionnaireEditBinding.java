/*
 * Gives typed access to every view of an editable question row. These are the required marker,
 * container, title, free-text value edit, read-only value text, a time group with minute and
 * second edits, and the unit. The public constructor has mapBindings fill a ten-slot array with no
 * includes. The private constructor casts slots 1 to 9 into the fields.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for item_questionnaire_edit: one editable question row.
 */
public class ItemQuestionnaireEditBinding extends PlainBinding {

    /**
     * The nine ids take slots 1 to 9 in the order listed, and the constructor reads them in the
     * same order. Adding a view means raising the count of 10 as well.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.required_text, R.id.container, R.id.title_text, R.id.value_edit, R.id.value_text, R.id.time_layout, R.id.minute_edit, R.id.second_edit, R.id.unit_text);

    public final TextView requiredText;

    public final View container;

    public final TextView titleText;

    public final EditText valueEdit;

    public final TextView valueText;

    public final View timeLayout;

    public final EditText minuteEdit;

    public final EditText secondEdit;

    public final TextView unitText;

    public ItemQuestionnaireEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemQuestionnaireEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.requiredText = (TextView) bindings[1];
        this.container = (View) bindings[2];
        this.titleText = (TextView) bindings[3];
        // value_edit, minute_edit and second_edit must be EditText in the layout for these casts
        // to hold.
        this.valueEdit = (EditText) bindings[4];
        this.valueText = (TextView) bindings[5];
        // container and time_layout are typed as plain View, so any layout class works for them.
        this.timeLayout = (View) bindings[6];
        this.minuteEdit = (EditText) bindings[7];
        this.secondEdit = (EditText) bindings[8];
        this.unitText = (TextView) bindings[9];
    }

    public static ItemQuestionnaireEditBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemQuestionnaireEditBinding(bindingComponent, checkTag(view, "layout/item_questionnaire_edit_0"));
    }
}
