package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_questionnaire_select: its root only. */
public class FragmentQuestionnaireSelectBinding extends PlainBinding {

    public FragmentQuestionnaireSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentQuestionnaireSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentQuestionnaireSelectBinding(bindingComponent, checkTag(view, "layout/fragment_questionnaire_select_0"));
    }
}
