package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_questionnaire_edit: its root only. */
public class ActivityQuestionnaireEditBinding extends PlainBinding {

    public ActivityQuestionnaireEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityQuestionnaireEditBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityQuestionnaireEditBinding(bindingComponent, checkTag(view, "layout/activity_questionnaire_edit_0"));
    }
}
