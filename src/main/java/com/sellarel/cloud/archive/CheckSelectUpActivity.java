/*
 * Lets the user pick a check-report type for an attached image, then uploads the image and saves
 * it as a check record. onCreate reads the SubscribeState attachment, whose title is the image
 * source, and the Account. It builds a PhotoUploader and registers for EventBus events. Pressing
 * Done requires a selected type, builds uploadPath and starts the upload. The outcome arrives as
 * an UploadEvent on the main thread: a matching result saves the record, refreshes the check-list
 * cache, returns a new SubscribeState with RESULT_OK, and closes the screen.
 */
package com.sellarel.cloud.archive;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.sellarel.ImageLoader;
import com.sellarel.cloud.archive.adapter.CheckTypeAdapter;
import com.sellarel.cloud.archive.controller.CheckRecordController;
import com.sellarel.cloud.archive.factor.CheckTypeProvider;
import com.sellarel.cloud.archive.factor.model.CheckType;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.alarm.R;
import com.sellarel.mcloud.kidney.binding.ActivitySelectUpActivityBinding;
import com.sellarel.mcloud.upload.UploadEvent;
import com.sellarel.mcloud.util.FileNames;
import com.sellarel.mcloud.util.PhotoUploader;
import com.sellarel.subscribe.model.SubscribeState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the single click listener for both the toolbar back button and the right text;
 * onClick tells them apart by view id.
 */
public class CheckSelectUpActivity extends BaseActivity implements View.OnClickListener {

    ActivitySelectUpActivityBinding binding;
    private Account account;
    CustomDialogProgress progressDialog = null;
    PhotoUploader uploader;

    CheckTypeAdapter typeAdapter;
    SubscribeState attachment;

    /**
     * Null until Done is pressed. It then names the pending upload, is compared against each
     * UploadEvent, and is cleared after a match.
     */
    String uploadPath = null;

    private void initToolbar() {
        binding.toolBar.backButton.setImageResource(R.drawable.public_ic_back);
        binding.toolBar.backButton.setOnClickListener(this);
        binding.toolBar.rightText.setText("完成");
        binding.toolBar.rightText.setOnClickListener(this);
        binding.toolBar.extraText.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, com.sellarel.mcloud.kidney.R.layout.activity_select_up_activity);
        initToolbar();
        attachment = (SubscribeState) getIntent().getSerializableExtra("Attachment");
        account = (Account) getIntent().getSerializableExtra(Account.TAG);

        uploader = new PhotoUploader(account);

        // The attachment title serves as the preview image source here and as the upload source in
        // onClick.
        ImageLoader.displayImage(attachment.getTitle(), binding.imageView);

        // Registration here is paired with unregister in onDestroy, so events stop once the screen
        // is gone.
        EventBus.getDefault().register(this);

        initTypeList();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTypeList() {
        List<CheckType> types = CheckTypeProvider.getInstance().getTypes();
        typeAdapter = new CheckTypeAdapter(types);
        binding.typeList.setAdapter(typeAdapter);
        binding.typeList.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The two ids come from different R classes: the back button from the profile module and
        // the right text from the kidney module.
        if (id == com.sellarel.profile.R.id.actionbar_left) {
            finish();
        } else if (id == com.sellarel.mcloud.kidney.R.id.actionbar_right_txt) {
            CheckType checkType = typeAdapter.getSelected();
            if (checkType == null) {
                ToastUtil.show(this, "请选择一项报告单类型");
                return;
            }

            // The upload name combines the account id, the "check" category, the chosen type code
            // and a jpg extension.
            uploadPath = FileNames.createName(account.getId(), "check", checkType.getCode(), "jpg");
            progressDialog = new CustomDialogProgress(this, "图片上传中");
            uploader.uploadImage(this, attachment.getTitle(), uploadPath);

        }

    }

    /**
     * Runs on the main thread so it can touch views and finish the activity. An event that fails
     * the check is ignored, and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent event) {
        //校验上传的结果与远端传达的结果是否一致。
        if (uploader.checkUploadResult(event, uploadPath)) {
            Calendar calendar = Calendar.getInstance();
            CheckType checkType = typeAdapter.getSelected();
            // Saves a record with an empty item list, the event title as its image, the current
            // time and the selected type code. The refresh then makes the shared check-list
            // controller pick up the new record.
            CheckRecordController.saveRecord(new ArrayList(), event.title, "", calendar.getTime(), checkType.getCode(), "");
            CheckListManager.getInstance().getModule().getCacheControllerImpl().refresh(null, null, null);//刷新

            uploadPath = null;


            // The result reuses the "Attachment" key the caller used for the input, carrying the
            // event's title, status and subtitle with the unread count reset to 0.
            SubscribeState state = new SubscribeState();
            state.setUnreadCount(0);
            state.setTitle(event.title);
            state.setStatus(String.valueOf(event.status));
            state.setSubtitle(event.subtitle);
            Intent data = new Intent();
            data.putExtra("Attachment", state);
            setResult(Activity.RESULT_OK, data);
            finish();
        }

    }


}
