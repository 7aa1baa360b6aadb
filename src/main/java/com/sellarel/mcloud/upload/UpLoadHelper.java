/*
 * Starts the camera or a gallery pick for a fragment. uploadImage base64-encodes a local file and
 * posts it with the account's token, emitting the server's file reference. That reference and the
 * same remote name then go to notifyUploaded, whose reply reaches listeners as an UploadEvent on
 * the default EventBus. uploadImage never fails: every failure becomes "", so callers test for ""
 * before notifying. bindProgress and dismissProgress are separate calls that the caller pairs.
 */
package com.sellarel.mcloud.upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.base.BaseFragment;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Takes images from the camera or the gallery and uploads them: the upload gives a file
 * reference, and the notice of it gives the stored image, posted as an UploadEvent.
 */
public class UpLoadHelper {

    /** Where photos taken by the camera are kept, in the external storage. */
    public static final String IMAGE_PATH_PREFIX = "kidney/photo/";

    /**
     * Retrofit service with two form-encoded POSTs. Both send the token and the remote name, and
     * they differ only in "file": the base64 content for upload, the returned reference for
     * notify.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/uploadImage")
        Observable<Upload> upload(@Field("access_token") String accessToken, @Field("filename") String fileName,
                @Field("file") String base64);

        @FormUrlEncoded
        @POST("/api/uploadNotify")
        Observable<Notice> notify(@Field("access_token") String accessToken, @Field("filename") String fileName,
                @Field("file") String reference);
    }

    /**
     * Reply to the upload. uploadImage takes file as the reference only when BaseTask's getCode is
     * 0.
     */
    static class Upload extends BaseTask {
        @SerializedName("file")
        String file;
    }

    /**
     * Reply to the notice. A default instance (status 0, null title and subtitle) stands in when
     * the notice fails.
     */
    static class Notice extends BaseTask {
        @SerializedName("status")
        int status;
        @SerializedName("title")
        String title;
        @SerializedName("subtitle")
        String subtitle;
    }

    /** The file at pathPrefix + name in the external storage. */
    public static File photoFile(String pathPrefix, String name) {
        // The path is relative to the external storage root. For example, prefix "kidney/photo/"
        // and name "a.jpg" give <root>/kidney/photo/a.jpg.
        return new File(Environment.getExternalStorageDirectory(), pathPrefix + name);
    }

    /** The camera, saving its photo in photoFile(pathPrefix, name). */
    public static void startRequest(BaseFragment fragment, int requestCode, String pathPrefix, String name) {
        File photo = photoFile(pathPrefix, name);
        // Creates any missing folders so that the camera app can write the file.
        photo.getParentFile().mkdirs();
        // The camera gets a content Uri from the FileProvider registered under the package name
        // plus ".fileprovider", never a raw file path.
        Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileprovider", photo);
        // The write grant lets the camera app save into that Uri. The outcome returns to the
        // fragment under requestCode.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The gallery. */
    public static void startRequest(BaseFragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /** Uploads the file under the remote name; emits the server's file reference, or "" on failure. */
    public static Observable<String> uploadImage(final String localPath, final String rename) {
        // defer delays the file read until subscription, and subscribeOn(io) keeps both the read
        // and the request off the caller's thread. The result is not moved to the main thread
        // here.
        return Observable.defer(() -> {
            try {
                // Reads the whole file into memory and encodes it without line breaks. A read
                // failure, or an account lookup that throws, lands in the catch and emits "".
                String data = Base64.encodeToString(Files.readAllBytes(new File(localPath).toPath()), Base64.NO_WRAP);
                // A reply counts only with code 0 and a non-null file. Otherwise "" is emitted,
                // and a network error also becomes "" through onErrorReturn.
                return HttpManager.createService(Api.class)
                        .upload(AccountProxy.getInstance().getAccount().getAccessToken(), rename, data)
                        .map(upload -> upload.getCode() == 0 && upload.file != null ? upload.file : "");
            } catch (Exception e) {
                return Observable.just("");
            }
        }).onErrorReturn(e -> "").subscribeOn(Schedulers.io());
    }

    /**
     * Shows the progress right away. Unlike dismissProgress, it needs a non-null progress.
     */
    public static void bindProgress(Progress progress) {
        progress.show();
    }

    /**
     * Accepts null, so it can be called whether or not a progress was bound.
     */
    public static void dismissProgress(Progress progress) {
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Tells the server of the uploaded file and posts its answer as an UploadEvent for the remote
     * name; a failed notice posts status 0.
     */
    public static void notifyUploaded(Account account, String result, final String rename) {
        // The request runs on io and the reply is handled on the main thread. onErrorReturn keeps
        // the chain from failing, so a failed notice still posts an event.
        HttpManager.createService(Api.class).notify(account.getAccessToken(), rename, result)
                .onErrorReturn(e -> new Notice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notice -> {
                    // Copies fields from the notice. A failed notice gives status 0 with a null
                    // title and subtitle, which never equals UploadResult.STATUS_STORED.
                    UploadEvent event = new UploadEvent();
                    event.fileName = rename;
                    event.status = notice.status;
                    event.title = notice.title;
                    event.subtitle = notice.subtitle;
                    EventBus.getDefault().post(event);
                });
    }
}
