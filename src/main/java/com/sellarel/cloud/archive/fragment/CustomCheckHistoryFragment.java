/*
 * Looks up the report named by the measureUID argument through the module's controller and fills
 * the date, hospital, result rows, image grid and remark from it. If no report is found, it shows
 * a toast, closes the activity and leaves factor null, which deleteRecord then checks.
 * deleteRecord is called from outside and reads the two flags passed to newInstance.
 */
package com.sellarel.cloud.archive.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.cloud.archive.CustomCheckHistoryDetailAvtivity;
import com.sellarel.cloud.archive.PictureActivity;
import com.sellarel.cloud.archive.adapter.CheckItemAdapter;
import com.sellarel.cloud.archive.adapter.ImageListAdapter;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.FragmentCustomHistoryListBinding;
import com.sellarel.widget.recyclerview.FullyGridLayoutManager;

/**
 * One custom check report, found by its measure UID; the screen's title becomes its name.
 */
public class CustomCheckHistoryFragment extends BaseFragment {

    public static CustomCheckHistoryFragment newInstance(String measureUid, boolean checkTypeOrder, boolean fromNearCheck) {
        // The keys written here are the ones onCreateView and deleteRecord read back.
        Bundle arguments = new Bundle();
        arguments.putString("measureUID", measureUid);
        arguments.putBoolean("checktype_order", checkTypeOrder);
        arguments.putBoolean("is_from_nearcheck", fromNearCheck);
        CustomCheckHistoryFragment fragment = new CustomCheckHistoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private CheckListController controller;
    private CheckListFactor factor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCustomHistoryListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_history_list, container, false);
        controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        // Null when no stored report has this UID.
        factor = controller.findByMeasureUid(getArguments().getString("measureUID"));
        if (factor == null) {
            ToastUtil.show(getContext(), "记录不存在");
            getActivity().finish();
            return binding.getRoot();
        }
        ((CustomCheckHistoryDetailAvtivity) getActivity()).setTitleText(factor.getTypeName());
        binding.timeText.setText(CheckRecordController.displayDate(factor.getValueDate()));
        binding.hospitalText.setText(factor.getValueOrigin());
        CheckItemAdapter items = new CheckItemAdapter(R.layout.item_checklist_detail);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(items);
        // The rows come straight from the stored report's item list.
        items.setData(factor.getCheckItemList());

        final ImageListAdapter images = new ImageListAdapter();
        // Not deletable here, unlike the add form's grid.
        images.setDeletable(false);
        // The grid gets the report's own image list.
        images.setImages(factor.getFileImgUrls());
        images.setOnItemClickListener((view, holder, position) -> {
            if (view.getId() == R.id.iv_img) {
                // Passes the tapped URL, the full list, and "del" as "N" to PictureActivity.
                startActivity(new Intent(getContext(), PictureActivity.class).putExtra("del", "N")
                        .putExtra("url", images.getImages().get(position)).putStringArrayListExtra("img_url_list", images.getImages()));
            }
        });
        binding.imageListView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));
        binding.imageListView.setAdapter(images);
        // A null image list counts as none.
        boolean hasImages = factor.getFileImgUrls() != null && !factor.getFileImgUrls().isEmpty();
        boolean hasRemark = !TextUtils.isEmpty(factor.getReadme());
        // The remark area shows when there are images or a remark, and the empty layout shows only
        // when there are neither. With images but no remark, the area shows and remarkText is
        // hidden.
        binding.remarkLayout.setVisibility(hasImages || hasRemark ? View.VISIBLE : View.GONE);
        binding.emptyRemarkLayout.setVisibility(hasImages || hasRemark ? View.GONE : View.VISIBLE);
        binding.remarkText.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        binding.remarkText.setText(factor.getReadme());
        return binding.getRoot();
    }

    /** Asks, then deletes the report, syncs and closes; nothing from the near-check list. */
    public void deleteRecord() {
        // No dialog is shown when the screen was opened from the near-check list or when the
        // report wasn't found.
        if (getArguments().getBoolean("is_from_nearcheck") || factor == null) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("确定要删除该记录吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Deletes with no callback, and the screen is then closed whatever follows.
                    controller.delete(factor, null);
                    // delete has synced a report the server holds already.
                    if (factor.getRecordID() == null && getArguments().getBoolean("checktype_order")) {
                        // Refresh runs only when both conditions hold: no record ID, and opened
                        // with checktype_order true.
                        controller.refresh(null, null, null);
                    }
                    getActivity().finish();
                })
                .setNegativeButton("取消", null).show();
    }
}
