package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_questionnaire: its root only. */
public class ActivityQuestionnaireBinding extends PlainBinding {

    public ActivityQuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityQuestionnaireBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityQuestionnaireBinding(bindingComponent, checkTag(view, "layout/activity_questionnaire_0"));
    }
}
