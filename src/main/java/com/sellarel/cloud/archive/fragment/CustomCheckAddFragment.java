/*
 * Collects a custom check from its form and stores it as a report of type CUSTOM whose type name
 * is the entered name. Images go through PhotoUploader: the chooser sets remoteName and the
 * activity result is passed on to the uploader. The upload event that checkUploadResult accepts
 * for that name adds its title to the adapter's list, which save stores. The fragment listens on
 * EventBus from onCreate to onDestroy.
 */
package com.sellarel.cloud.archive.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.cloud.archive.adapter.ImageListAdapter;
import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.data.bean.CheckItem;
import com.sellarel.mcloud.data.bean.dbtable.CheckType;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.FragmentCustomCheckAddBinding;
import com.sellarel.mcloud.kidney.binding.ItemAddOthercheckBinding;
import com.sellarel.mcloud.upload.UpLoadHelper;
import com.sellarel.mcloud.upload.UploadEvent;
import com.sellarel.mcloud.util.FileNames;
import com.sellarel.mcloud.util.PhotoUploader;
import com.sellarel.widget.recyclerview.FullyGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The form of a new custom check: name, date, hospital, result rows, remark and images taken or
 * picked and uploaded on the way. save() stores and syncs it and closes the screen.
 */
public class CustomCheckAddFragment extends BaseFragment {

    public static CustomCheckAddFragment newInstance() {
        return new CustomCheckAddFragment();
    }

    private FragmentCustomCheckAddBinding binding;
    private CheckListController controller;
    private PhotoUploader uploader;
    /**
     * Its image list is the one save passes on, so an image removed from the grid is also left out
     * of the report.
     */
    private final ImageListAdapter imageAdapter = new ImageListAdapter();
    /**
     * Starts at the current time; the picker changes only year, month and day, so the time of day
     * stays that of creation.
     */
    private final Calendar date = Calendar.getInstance();
    /** The remote name of the image being taken or uploaded. */
    private String remoteName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_check_add, container, false);
        // The module's controller both gives the account for uploads and is refreshed after
        // saving.
        controller = CheckListManager.getInstance().getModule().getCacheControllerImpl();
        uploader = new PhotoUploader(controller.getAccount());
        showDate();
        binding.dateText.setOnClickListener(v -> new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            // DatePickerDialog and Calendar both count months from zero, so the values pass
            // straight through.
            date.set(year, month, day);
            showDate();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show());
        binding.addItemButton.setOnClickListener(v -> addItemRow());
        imageAdapter.setDeletable(true);
        imageAdapter.setOnItemClickListener((view, holder, position) -> {
            if (view.getId() == R.id.iv_del) {
                imageAdapter.getImages().remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        binding.imageList.setLayoutManager(new FullyGridLayoutManager(getContext(), 4));
        binding.imageList.setAdapter(imageAdapter);
        binding.addImageButton.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> {
                    // A new name is made for each choice. It must be set before the photo is taken
                    // or picked, since the result and upload handlers are given this field.
                    remoteName = FileNames.createName(controller.getAccount().getId(), "check", CheckType.TYPE_CUSTOM, "jpg");
                    if (which == 0) {
                        uploader.takePhoto(this, remoteName);
                    } else {
                        uploader.pickImage(this);
                    }
                }).show());
        return binding.getRoot();
    }

    private void showDate() {
        binding.dateText.setText(CheckRecordController.displayDate(CheckRecordController.compactDate(date.getTime())));
    }

    private void addItemRow() {
        // Attached to itemList at once, so save finds the row among its children in screen order.
        final ItemAddOthercheckBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_add_othercheck, binding.itemList, true);
        row.deleteButton.setOnClickListener(v -> binding.itemList.removeView(row.getRoot()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the uploader with the local file path derived from remoteName, and
        // the uploader decides which requests it acts on.
        uploader.onResult(this, requestCode, resultCode, data, UpLoadHelper.photoFile(UpLoadHelper.IMAGE_PATH_PREFIX, remoteName).getPath(), remoteName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent event) {
        // Only events that checkUploadResult accepts for the current remoteName add an image, and
        // the event title is stored as its URL.
        if (uploader.checkUploadResult(event, remoteName)) {
            imageAdapter.getImages().add(event.title);
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void save() {
        String name = binding.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getContext(), "请输入检查名称");
            return;
        }
        ArrayList<CheckItem> items = new ArrayList<>();
        for (int i = 0; i < binding.itemList.getChildCount(); i++) {
            ItemAddOthercheckBinding row = DataBindingUtil.getBinding(binding.itemList.getChildAt(i));
            String itemName = row.nameEdit.getText().toString().trim();
            // Rows without a name are dropped, even when a value or unit is filled in.
            if (!itemName.isEmpty()) {
                items.add(new CheckItem(itemName, row.valueEdit.getText().toString().trim(), row.unitEdit.getText().toString().trim(), null));
            }
        }
        String remark = binding.remarkEdit.getText().toString().trim();
        // A name alone is refused: at least one named row, one image or a remark must be given.
        if (items.isEmpty() && imageAdapter.getImages().isEmpty() && remark.isEmpty()) {
            ToastUtil.show(getContext(), "请填写检查结果或添加图片");
            return;
        }
        // The entered name becomes the type name, which the custom check list groups by, and the
        // hospital is stored as the value origin.
        CheckRecordController.saveRecord(CheckType.TYPE_CUSTOM, name, items, imageAdapter.getImages(),
                binding.hospitalEdit.getText().toString().trim(), date.getTime(), remark);
        // Called only after the report is stored, and then the host activity is closed.
        controller.refresh(null, null, null);
        ToastUtil.show(getContext(), "保存成功");
        getActivity().finish();
    }
}
