/*
 * Hosts CustomCheckFragment under a toolbar whose back button closes the screen. The activity
 * holds no state beyond its binding; onCreate places the fragment into the container after
 * setContentView, which creates that container.
 */
package com.sellarel.cloud.archive;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sellarel.cloud.archive.fragment.CustomCheckFragment;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.alarm.R;
import com.sellarel.mcloud.kidney.binding.ActivityCustomCheckBinding;
import com.sellarel.mcloud.util.FragmentHelper;

public class CustomCheckActivity extends BaseActivity {
   /**
    * No extras are passed, so the screen always opens the same way.
    */
   public static  void start(Context context) {
       Intent intent = new Intent(context, CustomCheckActivity.class);
       context.startActivity(intent);
    }


    ActivityCustomCheckBinding binding;

    private void initToolbar() {
        binding.toolBar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolBar.title.setText("其他");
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
        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_custom_check);
        initToolbar();
        // The fragment is replaced on every onCreate, including re-creation, so the container
        // always holds a fresh instance.
        FragmentHelper.replaceFragment(getSupportFragmentManager(), CustomCheckFragment.newInstance(), com.sellarel.mcloud.kidney.R.id.fragment);
    }
}
