package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for item_questionnaire: its root only. */
public class ItemQuestionnaireBinding extends PlainBinding {

    public ItemQuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemQuestionnaireBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemQuestionnaireBinding(bindingComponent, checkTag(view, "layout/item_questionnaire_0"));
    }
}
