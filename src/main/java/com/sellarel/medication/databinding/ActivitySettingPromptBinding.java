/*
 * Holds only the root view of the inflated layout. The component and the root go unchanged to
 * PlainBinding.
 */
package com.sellarel.medication.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for activity_setting_prompt: its root only. */
public class ActivitySettingPromptBinding extends PlainBinding {

    public ActivitySettingPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Runs the view through checkTag with this layout's tag string, and the view returned becomes
     * the binding's root.
     */
    public static ActivitySettingPromptBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySettingPromptBinding(bindingComponent, checkTag(view, "layout/activity_setting_prompt_0"));
    }
}
