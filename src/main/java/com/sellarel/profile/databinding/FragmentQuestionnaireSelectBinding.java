/*
 * Gives typed access to the option picker's close button, title, confirm button and option flow
 * layout. The public constructor has mapBindings fill a five-slot array from the root with no
 * included layouts. The private constructor casts slots 1 to 4 into the final fields.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.widget.TagFlowLayout;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for fragment_questionnaire_select: close and confirm buttons, the title and the
 * option flow layout.
 */
public class FragmentQuestionnaireSelectBinding extends PlainBinding {

    /**
     * The ids take slots 1 to 4 in the order listed, matching the order the constructor reads
     * them: close, title, confirm, options.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.close_button, R.id.title_text, R.id.confirm_button, R.id.option_layout);

    public final View closeButton;

    public final TextView titleText;

    public final View confirmButton;

    public final TagFlowLayout optionLayout;

    public FragmentQuestionnaireSelectBinding(DataBindingComponent bindingComponent, View root) {
        // null means this layout has no included bindings, so only the id table fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentQuestionnaireSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Both buttons are typed as plain View, so the cast holds whatever widget class the layout
        // uses for them.
        this.closeButton = (View) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.confirmButton = (View) bindings[3];
        // The option_layout view must be a TagFlowLayout, or this cast throws.
        this.optionLayout = (TagFlowLayout) bindings[4];
    }

    public static FragmentQuestionnaireSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentQuestionnaireSelectBinding(bindingComponent, checkTag(view, "layout/fragment_questionnaire_select_0"));
    }
}
