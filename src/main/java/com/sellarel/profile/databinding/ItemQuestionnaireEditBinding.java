package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_questionnaire_edit: its root only. */
public class ItemQuestionnaireEditBinding extends PlainBinding {

    public ItemQuestionnaireEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemQuestionnaireEditBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemQuestionnaireEditBinding(bindingComponent, checkTag(view, "layout/item_questionnaire_edit_0"));
    }
}
