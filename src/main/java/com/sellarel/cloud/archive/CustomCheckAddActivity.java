/*
 * Screen for adding a custom check: it hosts CustomCheckAddFragment and forwards the toolbar Save
 * button to it. The activity keeps the fragment instance it installed so onClick can call save on
 * it, and it does no saving of its own.
 */
package com.sellarel.cloud.archive;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sellarel.cloud.archive.fragment.CustomCheckAddFragment;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.alarm.R;
import com.sellarel.mcloud.kidney.binding.ActivityCustomCheckAddBinding;
import com.sellarel.mcloud.util.FragmentHelper;

/**
 * One listener serves both toolbar buttons, and onClick compares the clicked view by identity with
 * the bound buttons.
 */
public class CustomCheckAddActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomCheckAddActivity.class);
        context.startActivity(intent);
    }

    ActivityCustomCheckAddBinding binding;

    CustomCheckAddFragment contentFragment;

    private void initToolbar() {
        binding.toolBar.title.setText("添加其他");
        binding.toolBar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolBar.rightButton.setText("保存");

        binding.toolBar.backButton.setOnClickListener(this);
        binding.toolBar.rightButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_custom_check_add);
        initToolbar();
        // The stored reference must be the same instance handed to FragmentHelper, because save is
        // called on this reference and not looked up from the fragment manager.
        contentFragment = CustomCheckAddFragment.newInstance();
        FragmentHelper.replaceFragment(getSupportFragmentManager(), contentFragment, com.sellarel.mcloud.kidney.R.id.fragment);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.toolBar.backButton)
            finish();
        else if (v == binding.toolBar.rightButton) {
            // Saving is delegated entirely to the fragment. The activity does not finish here, so
            // leaving the screen afterwards is up to the fragment.
            contentFragment.save();
        }
    }
}
