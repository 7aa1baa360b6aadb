/*
 * check posts the token and the installed versionCode to /api/checkUpdate. If the reply reports an
 * update and the screen is still alive, it shows a dialog whose positive button passes the reply's
 * url to download. The static checking flag blocks repeat requests across calls.
 */
package com.sellarel.cloud.base.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.rx.ValueSubscriber;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Asks the server once per main screen whether a newer version exists, and offers it.
 */
public class UpdateChecker {

    /**
     * Set by a check; the main screen clears it, so each of its lives checks once.
     */
    public static boolean checking;

    interface Api {
        @FormUrlEncoded
        @POST("/api/checkUpdate")
        Observable<Update> checkUpdate(@Field("access_token") String accessToken, @Field("version_code") int versionCode);
    }

    static class Update extends BaseTask {
        @SerializedName("has_update")
        boolean hasUpdate;
        @SerializedName("version_name")
        String versionName;
        @SerializedName("url")
        String url;
    }

    public static void check(final Activity activity) {
        Account account = AccountProxy.getInstance().getAccount();
        // With no account no check is made and the flag is not set, so a later call after sign-in
        // still checks.
        if (checking || account == null) {
            return;
        }
        // Set before the request and not cleared here after a failure or a reply with no update,
        // so only an outside reset allows another check.
        checking = true;
        HttpManager.createService(Api.class).checkUpdate(account.getAccessToken(), versionCode(activity))
                .compose(HttpManager.<Update>defaultTransformer())
                .subscribe(new ValueSubscriber<Update>() {
                    @Override
                    public void onNext(final Update update) {
                        // isFinishing keeps the dialog off a screen that began closing while the
                        // reply was on its way.
                        if (update.getCode() == 0 && update.hasUpdate && !activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.fw_update_title)
                                    .setMessage(activity.getString(R.string.fw_update_message, update.versionName))
                                    .setPositiveButton(R.string.fw_update_now, (dialog, which) -> download(update.url))
                                    .setNegativeButton(R.string.fw_update_later, null)
                                    .show();
                        }
                    }
                });
    }

    private static int versionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, versionCode 0 is sent.
            return 0;
        }
    }

    /**
     * APK DOWNLOAD STAND-IN: this build downloads and installs nothing.
     */
    private static void download(String url) {
    }
}
