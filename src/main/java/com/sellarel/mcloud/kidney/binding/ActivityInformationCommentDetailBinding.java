/*
 * Gives activity_information_comment_detail a binding type holding only its root; bind runs
 * checkTag on the view with this layout's tag and wraps the result.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_information_comment_detail: its root only. */
public class ActivityInformationCommentDetailBinding extends PlainBinding {

    /**
     * Wraps root directly, without the checkTag step that bind performs before calling here.
     */
    public ActivityInformationCommentDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityInformationCommentDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityInformationCommentDetailBinding(bindingComponent, checkTag(view, "layout/activity_information_comment_detail_0"));
    }
}
