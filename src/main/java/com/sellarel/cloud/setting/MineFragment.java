/*
 * Builds its view in code rather than inflating a layout: a centred TextView showing the tab's
 * label string.
 */
package com.sellarel.cloud.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellarel.mcloud.kidney.R;

/** Stand-in for the "mine" tab (its code is not part of this project): a page with its label only. */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext is non-null here, because onCreateView runs only while the fragment is
        // attached.
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.home_tab_mine);
        return text;
    }
}
