/*
 * Gives typed access to the toolbar layout's four views. The public constructor has mapBindings
 * fill a five-slot array with no includes, and the private one casts slots 1 to 4 into fields.
 * Other bindings include this layout and take it in their toolbar field.
 */
package com.sellarel.profile.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellarel.profile.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for tool_bar_img_text_text: a back button, a title, an extra text and a right text.
 */
public class ToolBarImgTextTextBinding extends PlainBinding {

    /**
     * The ids and field names differ: actionbar_left becomes backButton, actionbar_title
     * titleText, actionbar_extra_text extraText and actionbar_right_txt rightText, in slots 1 to
     * 4.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.actionbar_left, R.id.actionbar_title, R.id.actionbar_extra_text, R.id.actionbar_right_txt);

    public final ImageButton backButton;

    public final TextView titleText;

    public final TextView extraText;

    public final TextView rightText;

    public ToolBarImgTextTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolBarImgTextTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // actionbar_left must be an ImageButton in the layout for this cast to hold.
        this.backButton = (ImageButton) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.extraText = (TextView) bindings[3];
        this.rightText = (TextView) bindings[4];
    }

    public static ToolBarImgTextTextBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ToolBarImgTextTextBinding(bindingComponent, checkTag(view, "layout/tool_bar_img_text_text_0"));
    }
}
