/*
 * Gives the fragment_face_history layout a PlainBinding with no view fields or variables declared
 * here.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_face_history: its root only. */
public class FragmentFaceHistoryBinding extends PlainBinding {

    public FragmentFaceHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentFaceHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag passed to checkTag must stay in step with the fragment_face_history layout name.
        return new FragmentFaceHistoryBinding(bindingComponent, checkTag(view, "layout/fragment_face_history_0"));
    }
}
