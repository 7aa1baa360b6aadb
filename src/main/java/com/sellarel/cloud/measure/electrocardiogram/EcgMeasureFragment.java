/*
 * Shows the host activity's title, centred in a plain TextView, and nothing else. EcgFragment in
 * this package opens the imported electrocardiogram1Channel class of the same name, not this one.
 */
package com.sellarel.cloud.measure.electrocardiogram;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The multi-lead ECG measuring screen; its code is not part of this project. It shows the title of
 * the screen that holds it and has no feature of its own.
 */
public class EcgMeasureFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(getActivity().getTitle());
        return text;
    }
}
