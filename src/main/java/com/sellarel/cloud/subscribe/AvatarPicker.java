/*
 * Lets an activity get an avatar image from the camera or an image picker, optionally crop it, and
 * hand its Uri back as the activity's result. showPickDialog resets the settings and, on the
 * user's choice, starts the camera or gallery with a request code. The host must pass its
 * onActivityResult arguments to onPictureResult, which stores the chosen Uri in pictureUri and
 * calls deliverResult. deliverResult either sets the result at once or starts a crop, whose result
 * (request code 2) comes back through onPictureResult to finishWithResult. All state is static, so
 * the settings and the last Uri are shared by every caller.
 */
package com.sellarel.cloud.subscribe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.dialog.error.ErrorDialogHelper;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.util.SdCardUtil;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.util.UriUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 头像选择器，类似于加载系统Activity
 *
 */
public final class AvatarPicker {

    /**
     * Last picture Uri found by onPictureResult; finishWithResult falls back to it when the crop
     * result names no output.
     */
    private static Uri pictureUri = null;


    /*********暴露给外的操作方法***************/
    public static Uri getPictureUri() {
        return pictureUri;
    }

    public static void showPickDialog(final AppCompatActivity activity) {
        // Resets to a big uncropped picture, so a caller wanting a crop must call setPictureType
        // after this and before the result arrives.
        setPictureType(PictureType.BIG_PICTURE_URI, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Menu position 0 opens the camera and position 1 the gallery; any other index does
        // nothing.
        builder.setItems(activity.getResources().getStringArray(R.array.avatar_setting_values), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        openCamera(activity);
                        break;

                    case 1:
                        openGallery(activity);
                        break;

                    default:
                        break;
                }
            }

        });
        AlertDialog dialog = builder.create();
        // Dismissing the menu without a choice posts an AvatarCancelEvent on the default EventBus,
        // so listeners learn that nothing was picked.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("CloudWebview", "showContextMenu> OnCancelListener");
                EventBus.getDefault().post(new AvatarCancelEvent());
            }
        });
        dialog.show();
    }

    /**
     * Read by deliverResult: the type picks the crop size, and cropOnResult says whether to crop
     * at all.
     */
    private static PictureType pictureType = PictureType.BIG_PICTURE_URI;
    private static boolean cropOnResult = false;

    /**
     * 用于处理结果
     *
     * @param pictureType  返回图片的类型
     * @param cropOnResult 是否需要裁剪
     */
    public static void setPictureType(PictureType pictureType, boolean cropOnResult) {
        AvatarPicker.pictureType = pictureType;
        AvatarPicker.cropOnResult = cropOnResult;
    }

    public static void openGallery(final AppCompatActivity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");

        // From API 19 the document picker is tried first
        if (CloudApplication.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            // Request code 5 marks a document-picker result; if no app handles it, the exception
            // is only logged and the code falls through to the older picker.
            try {
                activity.startActivityForResult(intent, 5);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Request code 4 marks a content-picker result, which onPictureResult takes straight from
        // the returned Uri.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            activity.startActivityForResult(intent, 4);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "您没有可以打开图库的应用", Toast.LENGTH_LONG).show();
        }
    }


    public static void openCamera(final AppCompatActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri is attached only when external storage is available. onPictureResult
        // rebuilds the same path from the account id, so id 42 gives 42_icon.jpg in the storage
        // root both here and there. The two paths must stay in step. Request code 1 marks the
        // camera result.
        if (SdCardUtil.isAvailable()) {
            Account account = AccountProxy.getInstance().getAccount();
            Uri pictureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), account.getId() + "_icon.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        }

        activity.startActivityForResult(intent, 1);

    }



    /********************* 以下为回调部分开始*********************************/
    public static void onPictureResult(final AppCompatActivity activity, int requestCode, int resultCode, Intent data) {
        Context context = null;
        if (activity != null) {
            context = activity.getApplicationContext();
        }

        // A null activity or a cancelled result returns here and leaves pictureUri as it was.
        if (context == null || resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {

            // Camera result: the image is read from the file named in openCamera, not from data.
            // If storage is missing by now, an error dialog is shown and no result is set.
            case 1:
                if (!SdCardUtil.isAvailable()) {
                    ErrorDialogHelper.show(context, 15, 10004, true);
                } else {
                    Account account = AccountProxy.getInstance().getAccount();
                    pictureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + account.getId() + "_icon.jpg"));
                    deliverResult(activity, pictureType.code, pictureUri);
                }

                break;

            case 4:
                // Content-picker result: the returned Uri is used as is.
                pictureUri = data.getData();
                deliverResult(activity, pictureType.code, pictureUri);
                break;

            case 5:
                // Document-picker result: UriUtils turns the Uri into a file path, which is then
                // wrapped as a file Uri.
                String path = UriUtils.getPath(context, data.getData());
                pictureUri = Uri.fromFile(new File(path));
                deliverResult(activity, pictureType.code, pictureUri);
                break;

            // Crop results; 1001 is handled the same way as request code 2, which both crop
            // methods use.
            case 2:
            case 1001:
                finishWithResult(activity, data);
                break;
            default:
                break;
        }

        Log.d("PictureResProvider", "choose pic path :" + pictureUri);
    }

    /**
     * 裁剪成为大图,不直接返回数据，返回Uri
     */
    public static void startCropBig(AppCompatActivity activity, Uri uri) {
        if (uri != null) {
            // Asks a crop activity for an 8:9 JPEG of 640 by 720, written back over the source
            // Uri. Because return-data is false, only the Uri comes back.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // 宽高比
            intent.putExtra("aspectX", 8);
            intent.putExtra("aspectY", 9);
            // 宽高输出大小
            intent.putExtra("outputX", 640);
            intent.putExtra("outputY", 720);
            intent.putExtra("scale", true);// 去黑边
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 2);
            Log.d("PictureResProvider", "startCropPregnancyBackground:裁剪图片地址:" + uri.toString());
        }
    }


    /**
     * 裁剪成为小图,直接返回数据
     */
    public static void startCropSmall(AppCompatActivity activity, Uri uri) {
        if (uri != null) {
            // The same crop request at 1:1 and 320 by 320, with no output Uri. return-data is
            // true, so the cropped bitmap comes back in the result's data extra.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("scale", true);// 去黑边
            intent.putExtra("return-data", true);
            intent.putExtra("noFaceDetection", true);
            activity.startActivityForResult(intent, 2);
        }
    }


    /**
     * 返回裁剪结果并结束Activity
     */
    private static void finishWithResult(AppCompatActivity activity, Intent data) {

        // A null data intent is reported as cancelled; either way the activity finishes.
        Uri cropUri = null;
        if (data == null) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            // Keeps pictureUri unless the crop result names its own output. The small crop hands
            // its cropped bitmap back as "data", which is passed on under the same key.
            cropUri = pictureUri;
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey(MediaStore.EXTRA_OUTPUT)) {
                cropUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
            }
            if (extras != null && extras.get("data") instanceof Bitmap) {
                activity.getIntent().putExtra("data", (Bitmap) extras.getParcelable("data"));
            }
            // The result reuses the activity's own start intent, so extras put on it earlier, such
            // as data, travel with it.
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra(MediaStore.EXTRA_OUTPUT, cropUri));
        }
        activity.finish();
    }

    private static void deliverResult(AppCompatActivity activity, int pictureType, Uri pictureUri) {
        // Without cropping, the Uri is set as the result at once, and the activity is not finished
        // here, unlike in finishWithResult.
        if (!cropOnResult) {
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra(MediaStore.EXTRA_OUTPUT, pictureUri));
        } else {
            // Picks the crop by the type's code: 1 starts the big crop and 2 the small one.
            if (pictureType == PictureType.BIG_PICTURE_URI.code) {
                startCropBig(activity, pictureUri);
            } else if (pictureType == PictureType.SMALL_PICTURE.code) {
                startCropSmall(activity, pictureUri);
            }
        }
    }


    /**
     * Each constant carries the code that deliverResult compares: 1 for a big Uri-based picture
     * and 2 for a small bitmap.
     */
    public enum PictureType {

        BIG_PICTURE_URI(1), SMALL_PICTURE(2);

        private PictureType(int code) {
            this.code = code;
        }

        public int code;

    }

    /**
     * Posted when the pick menu is cancelled; it carries no data.
     */
    public static class AvatarCancelEvent {

    }

}
