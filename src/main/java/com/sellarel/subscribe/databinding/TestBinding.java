/*
 * Binds the test layout's root with no variables, using the same tag check and base class as the
 * list item bindings.
 */
package com.sellarel.subscribe.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for test: its root only. */
public class TestBinding extends PlainBinding {

    public TestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static TestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that names the view's actual tag when that tag differs from
        // layout/test_0.
        return new TestBinding(bindingComponent, checkTag(view, "layout/test_0"));
    }
}
