/*
 * Gives typed access to the questionnaire screen's included toolbar binding and its question
 * RecyclerView. The public constructor has mapBindings fill a three-slot array from the root using
 * the include and id tables below. The private constructor then casts the filled slots into the
 * final fields. Slot 0 is never read here.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sellarel.profile.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for activity_questionnaire: the included tool_bar_img_text_text and the question list.
 */
public class ActivityQuestionnaireBinding extends PlainBinding {

    /**
     * The 3 matches the slot count passed to mapBindings, and the 1 is the slot later cast to
     * ToolBarImgTextTextBinding as toolbar.
     */
    private static final IncludedLayouts sIncludes = include(3, "tool_bar_img_text_text", 1, R.layout.tool_bar_img_text_text);

    /**
     * question_list starts at slot 2, which the constructor reads as questionList. Changing an
     * index here means changing the matching cast below.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(2,
            R.id.question_list);

    public final ToolBarImgTextTextBinding toolbar;

    public final RecyclerView questionList;

    public ActivityQuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityQuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolbar = (ToolBarImgTextTextBinding) bindings[1];
        this.questionList = (RecyclerView) bindings[2];
    }

    public static ActivityQuestionnaireBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityQuestionnaireBinding(bindingComponent, checkTag(view, "layout/activity_questionnaire_0"));
    }
}
