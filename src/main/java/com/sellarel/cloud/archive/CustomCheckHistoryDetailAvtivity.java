/*
 * Shows the history detail of one custom check, identified by measure UID, inside
 * CustomCheckHistoryFragment. Both static entries funnel into startDetail, which packs measureUID,
 * checktype_order and is_from_nearcheck into the intent. onCreate reads back the same keys and
 * hands them to the fragment. The toolbar delete button calls the fragment's deleteRecord, and it
 * is hidden in near-check mode. setTitleText lets callers replace the default title.
 */
package com.sellarel.cloud.archive;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellarel.cloud.archive.fragment.CustomCheckHistoryFragment;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.alarm.R;
import com.sellarel.mcloud.kidney.binding.ActivityCustomCheckHistoryDetailBinding;
import com.sellarel.mcloud.util.FragmentHelper;

public class CustomCheckHistoryDetailAvtivity extends BaseActivity {

    /**
     * This entry always passes checkTypeOrder as true. Only the near-check flag varies.
     */
    public static void startFromNearCheck(Context context, String measureUid, boolean fromNearCheck) {
        startDetail(context, measureUid, true, fromNearCheck);
    }

    /**
     * Plain entry: not from near check, with checkTypeOrder true.
     */
    public static void start(Context context, String measureUid) {
        // Chain: start calls startFromNearCheck with false, which calls startDetail with
        // checkTypeOrder true and fromNearCheck false.
        startFromNearCheck(context, measureUid, false);
    }

    /**
     * checkTypeOrder travels as "checktype_order". onCreate reads it back with a default of true.
     */
    public static void startDetail(Context context, String measureUID, boolean checkTypeOrder,boolean fromNearCheck) {
        Intent intent = new Intent(context, CustomCheckHistoryDetailAvtivity.class);
        intent.putExtra("measureUID", measureUID);
        intent.putExtra("checktype_order", checkTypeOrder);
        intent.putExtra("is_from_nearcheck", fromNearCheck);
        context.startActivity(intent);
    }


    ActivityCustomCheckHistoryDetailBinding binding;
    /**
     * Starts as an empty string but is overwritten in onCreate by getStringExtra, which yields
     * null when the extra is absent.
     */
    private String measureUid = "";
    /**
     * Assigned in onCreate. The delete handler reads it only when clicked, after onCreate has
     * finished.
     */
    CustomCheckHistoryFragment historyFragment;
    boolean checkTypeOrder = true;

    private void initToolbar() {
        binding.toolBar.title.setText("其他");
        binding.toolBar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolBar.rightButton.setText("删除");
        binding.toolBar.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyFragment.deleteRecord();
            }
        });
    }

    /**
     * Null or empty names are ignored, so the title keeps its default or the last name set.
     */
    public void setTitleText(String name) {
        if (!TextUtils.isEmpty(name))
            binding.toolBar.title.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_custom_check_history_detail);
        initToolbar();
        // INVISIBLE hides delete while keeping its toolbar space.
        if (getIntent().getBooleanExtra("is_from_nearcheck", false)) {
            binding.toolBar.rightButton.setVisibility(View.INVISIBLE);
        }
        measureUid = getIntent().getStringExtra("measureUID");
        checkTypeOrder = getIntent().getBooleanExtra("checktype_order", true);
        // The near-check flag is read from the intent again here, not stored, and goes to the
        // fragment along with the UID and the order flag.
        historyFragment = CustomCheckHistoryFragment.newInstance(measureUid, checkTypeOrder,getIntent().getBooleanExtra("is_from_nearcheck", false));
        FragmentHelper.replaceFragment(getSupportFragmentManager(), historyFragment, com.sellarel.mcloud.kidney.R.id.fragment);
    }

}
