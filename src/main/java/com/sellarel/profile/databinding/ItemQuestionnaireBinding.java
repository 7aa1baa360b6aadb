/*
 * Gives typed access to the three text views of a read-only question row. The public constructor
 * has mapBindings fill a four-slot array from the root, and the private one casts slots 1 to 3
 * into the fields.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for item_questionnaire: one read-only question row (title, value, unit).
 */
public class ItemQuestionnaireBinding extends PlainBinding {

    /**
     * title_text, value_text and unit_text take slots 1, 2 and 3 in this order, which is the order
     * the constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.title_text, R.id.value_text, R.id.unit_text);

    public final TextView titleText;

    public final TextView valueText;

    public final TextView unitText;

    public ItemQuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        // No included layouts, and four slots: the three ids plus slot 0, which is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemQuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        this.unitText = (TextView) bindings[3];
    }

    public static ItemQuestionnaireBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemQuestionnaireBinding(bindingComponent, checkTag(view, "layout/item_questionnaire_0"));
    }
}
