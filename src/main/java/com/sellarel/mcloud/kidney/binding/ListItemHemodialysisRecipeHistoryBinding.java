/*
 * Holds only the root view of the inflated layout. The constructor passes the component and the
 * root unchanged to PlainBinding, with no child views kept.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for list_item_hemodialysis_recipe_history: its root only. */
public class ListItemHemodialysisRecipeHistoryBinding extends PlainBinding {

    public ListItemHemodialysisRecipeHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ListItemHemodialysisRecipeHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListItemHemodialysisRecipeHistoryBinding(bindingComponent, checkTag(view, "layout/list_item_hemodialysis_recipe_history_0"));
    }
}
