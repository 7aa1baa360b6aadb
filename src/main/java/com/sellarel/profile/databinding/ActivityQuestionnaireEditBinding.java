/*
 * Gives typed access to the questionnaire editor's included toolbar, its two lists and the scroll
 * bar. The public constructor has mapBindings fill a five-slot array from the root with the
 * include and id tables. The private constructor casts slots 1 to 4 into the final fields in the
 * order those tables assign them.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sellarel.profile.R;
import com.sellarel.widget.RecyclerScrollBar;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for activity_questionnaire_edit: the included tool_bar_img_text_text, the tip list,
 * the question list and its scroll bar.
 */
public class ActivityQuestionnaireEditBinding extends PlainBinding {

    /**
     * Five slots in all, with the included toolbar binding placed in slot 1.
     */
    private static final IncludedLayouts sIncludes = include(5, "tool_bar_img_text_text", 1, R.layout.tool_bar_img_text_text);

    /**
     * The ids take consecutive slots from 2 in the order listed: tip_list 2, question_list 3,
     * scroll_bar 4. The constructor reads them in that same order, so reordering here needs the
     * casts reordered too.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(2,
            R.id.tip_list, R.id.question_list, R.id.scroll_bar);

    public final ToolBarImgTextTextBinding toolbar;

    public final RecyclerView tipList;

    public final RecyclerView questionList;

    public final RecyclerScrollBar scrollBar;

    public ActivityQuestionnaireEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityQuestionnaireEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolbar = (ToolBarImgTextTextBinding) bindings[1];
        this.tipList = (RecyclerView) bindings[2];
        this.questionList = (RecyclerView) bindings[3];
        // The cast requires the scroll_bar view in the layout to be a RecyclerScrollBar, or
        // construction throws ClassCastException.
        this.scrollBar = (RecyclerScrollBar) bindings[4];
    }

    public static ActivityQuestionnaireEditBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityQuestionnaireEditBinding(bindingComponent, checkTag(view, "layout/activity_questionnaire_edit_0"));
    }
}
