/*
 * Starts a camera capture or a gallery pick after a runtime permission check, then uploads the
 * chosen image while showing a progress dialog. takePhoto and pickImage each request a permission
 * and, if it is granted, start an activity request with code 101 or 102. The host must forward its
 * activity result to onResult, which turns the code into a file path and calls uploadImage.
 * uploadImage stores a new progress dialog in a field, binds it to UpLoadHelper and subscribes on
 * the main thread. checkUploadResult later dismisses that same dialog when a matching result
 * arrives, and the constructor's account is passed along with each completed upload.
 */
package com.sellarel.mcloud.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sellarel.cloud.setting.PermissionHelper;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.progress.CustomDialogProgress;
import com.sellarel.framework.util.SchedulerProvider;
import com.sellarel.framework.util.ToastUtil;
import com.sellarel.mcloud.BaseActivity;
import com.sellarel.mcloud.rx.ValueSubscriber;
import com.sellarel.mcloud.upload.UpLoadHelper;
import com.sellarel.mcloud.upload.UploadResult;

public class PhotoUploader {

    /**
     * Shared by uploadImage and checkUploadResult; each upload replaces it, so only the most
     * recent dialog can be dismissed.
     */
    private Progress progressDialog;
    private Account account;

    public PhotoUploader(Account account) {
        this.account = account;
    }

    public void takePhoto(final BaseFragment fragment, final String photoName) {
        final Context context = fragment.getContext();
        PermissionHelper.requestCamera(context, new ValueSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                if (result.booleanValue()) {
                    // Request code 101 must match the case in onResult; the capture result does
                    // not carry the file name, so the caller supplies it again to onResult.
                    UpLoadHelper.startRequest(fragment, 101, UpLoadHelper.IMAGE_PATH_PREFIX, photoName);
                } else {
                    ToastUtil.show(context, "拍照权限申请失败，请在设置中打开");
                }

            }
        });
    }

    public void pickImage(final BaseFragment fragment) {
        final Context context = fragment.getContext();
        PermissionHelper.requestStorage(context, new ValueSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                if (result.booleanValue()) {
                    // Code 102 carries no name; the picked file's path is read later from the
                    // returned intent's data URI.
                    UpLoadHelper.startRequest(fragment, 102);
                } else {
                    ToastUtil.show(context, "存储卡权限申请失败，请在设置中打开");
                }
            }
        });
    }

    public void onResult(BaseFragment fragment, int requestCode, int resultCode, Intent intent, String fileName, String rename) {
        // A cancelled or failed activity produces no upload, and a request code other than 101 or
        // 102 falls through the switch with no action.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                uploadImage(fragment, fileName, rename);
                break;
            case 102:
                // The intent is dereferenced here, so a 102 result needs an intent carrying data.
                uploadImage(fragment, UriUtils.getPath(fragment.getContext(), intent.getData()), rename);
                break;
        }
    }


    public void uploadImage(final BaseFragment fragment, String fileName, final String rename) {
        progressDialog = new CustomDialogProgress(fragment.getContext());
        UpLoadHelper.bindProgress(progressDialog);
        fragment.addSubscription(UpLoadHelper.uploadImage(fileName, rename)
                .compose(SchedulerProvider.<String>mainThread())
                .subscribe(new ValueSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handleUploadResult(s);
                    }

                    // A non-empty result is taken as the uploaded name and reported with the
                    // account, and the dialog stays up until checkUploadResult sees a match; an
                    // empty result ends the upload, so the dialog is dismissed here.
                    public void handleUploadResult(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            UpLoadHelper.notifyUploaded(account, result, rename);
                        } else {
                            UpLoadHelper.dismissProgress(progressDialog);
                        }
                    }
                })
        );
    }

    /**
     * Same flow as the fragment overload, but the dialog is built from the activity and the
     * subscription is tied to the activity.
     */
    public void uploadImage(final BaseActivity activity, String fileName, final String rename) {
        progressDialog = new CustomDialogProgress(activity);
        UpLoadHelper.bindProgress(progressDialog);
        activity.addSubscription(UpLoadHelper.uploadImage(fileName, rename)
                .compose(SchedulerProvider.<String>mainThread())
                .subscribe(new ValueSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handleUploadResult(s);
                    }

                    public void handleUploadResult(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            UpLoadHelper.notifyUploaded(account, result, rename);
                        } else {
                            UpLoadHelper.dismissProgress(progressDialog);
                        }
                    }
                })
        );
    }

    /**
     * Returns true only when the result is for fileName and its status is STATUS_STORED. A result
     * for another file returns false and leaves the dialog showing, while a matching result with
     * any other status dismisses the dialog and still returns false.
     */
    public boolean checkUploadResult(UploadResult result, String fileName) {
        boolean uploadSuccess;
        if (result == null || !TextUtils.equals(result.fileName, fileName)) {
            uploadSuccess = false;
        } else {
            UpLoadHelper.dismissProgress(progressDialog);
            uploadSuccess = result.status == UploadResult.STATUS_STORED;
        }
        return uploadSuccess;
    }
}
