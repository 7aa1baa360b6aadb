/*
 * Shows the saved-record report and the fragments opened from it in android.R.id.content. initUI
 * places the report without a back-stack entry. showWaveDetail and showEventList replace it and
 * add an entry, so navigateBack or closeWave returns to the report. shouldFinishOnBack reports
 * whether anything is left to pop.
 */
package com.sellarel.cloud.datacenter;

import android.support.v4.app.Fragment;

import com.sellarel.cloud.base.BaseFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EcgReportDetailFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EcgWaveFragment;
import com.sellarel.cloud.measure.electrocardiogram1Channel.EventListParams;
import com.sellarel.mcloud.BaseActivity;

/**
 * A saved single-lead record: its report (the Intent's extras are the report's arguments, e.g.
 * "measureUID"), and over it the record's wave and event list, which the back key leaves again.
 */
public class MeasureDataActivity extends BaseActivity {

    @Override
    protected void initUI() {
        EcgReportDetailFragment report = new EcgReportDetailFragment();
        report.setArguments(getIntent().getExtras());
        // Not added to the back stack, so while the report shows the entry count is 0.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, report).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A BaseFragment handles the back key itself; any other fragment falls to the superclass's
        // handling.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    public boolean shouldFinishOnBack() {
        // After one push the count is 1 and this returns false; once that entry is popped it
        // returns true again.
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public void navigateBack() {
        getSupportFragmentManager().popBackStack();
    }

    public void closeWave() {
        navigateBack();
    }

    public void showWaveDetail(EcgWaveFragment wave) {
        push(wave);
    }

    public void showEventList(EventListParams params) {
        push(params);
    }

    private void push(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null)
                .commit();
    }
}
