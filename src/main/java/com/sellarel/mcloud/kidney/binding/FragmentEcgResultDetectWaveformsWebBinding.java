/*
 * Gives fragment_ecg_result_detect_waveforms_web a binding type with no child fields beyond the
 * root that PlainBinding keeps; bind sends the view through checkTag before calling the
 * constructor.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.sellarel.widget.databinding.PlainBinding;

/** Binding for fragment_ecg_result_detect_waveforms_web: its root only. */
public class FragmentEcgResultDetectWaveformsWebBinding extends PlainBinding {

    public FragmentEcgResultDetectWaveformsWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses the view checkTag returns for layout/fragment_ecg_result_detect_waveforms_web_0 as the
     * root.
     */
    public static FragmentEcgResultDetectWaveformsWebBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FragmentEcgResultDetectWaveformsWebBinding(bindingComponent, checkTag(view, "layout/fragment_ecg_result_detect_waveforms_web_0"));
    }
}
