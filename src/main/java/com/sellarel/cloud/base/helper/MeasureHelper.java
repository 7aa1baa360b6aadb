/*
 * Saves the changed account locally first and then posts its access token and monitoring field to
 * /api/updateAccount, so the local copy changes even when the server call fails.
 */
package com.sellarel.cloud.base.helper;

import android.content.Context;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskListener;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Account changes a measurement makes.
 */
public class MeasureHelper {

    interface Api {
        @FormUrlEncoded
        @POST("/api/updateAccount")
        Observable<BaseTask> updateAccount(@Field("access_token") String accessToken,
                                           @Field("monitoring") String monitoring);
    }

    /**
     * Keeps the changed account and sends its monitoring state to the server; the listener, if
     * any, gets the server's code on the main thread (-1 when the server was not reached).
     */
    public static void updateAccount(Context context, Account account, final TaskListener listener) {
        // Saved before the request, so screens that read AccountProxy see the change at once, and
        // a failed call does not undo it.
        AccountProxy.getInstance().setAccount(account);
        HttpManager.createService(Api.class).updateAccount(account.getAccessToken(), account.getMonitoring())
                .compose(HttpManager.<BaseTask>defaultTransformer())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onPostExecute(result.getCode(), result);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onPostExecute(-1, null);
                    }
                });
    }
}
