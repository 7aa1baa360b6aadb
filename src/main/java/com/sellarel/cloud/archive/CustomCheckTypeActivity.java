/*
 * Hosts CustomCheckTypeFragment, the check-item list, under a toolbar whose back button closes the
 * screen. start needs no extras, and onCreate installs the fragment only after setContentView has
 * created its container.
 */
package com.sellarel.cloud.archive;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sellarel.cloud.archive.fragment.CustomCheckTypeFragment;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.alarm.R;
import com.sellarel.mcloud.kidney.binding.ActivityCustomChecktypeBinding;
import com.sellarel.mcloud.util.FragmentHelper;

public class CustomCheckTypeActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomCheckTypeActivity.class));
    }

    ActivityCustomChecktypeBinding binding;

    /**
     * This toolbar binding exposes titleText rather than the title field the other archive screens
     * use.
     */
    private void initToolbar() {
        binding.toolBar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolBar.titleText.setText("检查项目");
        binding.toolBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_custom_checktype);
        initToolbar();
        // Replaces the container's content on every onCreate, so re-creation always installs a
        // fresh fragment instance.
        FragmentHelper.replaceFragment(getSupportFragmentManager(),CustomCheckTypeFragment.newInstance(),com.sellarel.mcloud.kidney.R.id.fragment);

    }
}
