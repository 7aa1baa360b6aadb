/*
 * Syncs an account's subscriptions. syncSubscribes builds the Retrofit call to /api/subscribeList
 * with the account's access token. It hands that call to AccountTableSync.sync together with the
 * account id, a function that picks the subscribes list out of the reply, and the Subscribe table
 * class. setAccount must be called before syncSubscribes, because the account's id and token are
 * read with no null check.
 */
package com.sellarel.cloud.subscribe.controller;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;
import com.sellarel.mcloud.db.AccountTableSync;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Brings the account's subscriptions from the server into the database.
 */
public class SubscribeController {

    private Account account;

    interface Api {
        @FormUrlEncoded
        @POST("/api/subscribeList")
        Observable<SubscribeList> subscribeList(@Field("access_token") String accessToken);
    }

    /**
     * Reply envelope: code and message come from BaseTask, and the rows arrive under the
     * "subscribes" key.
     */
    static class SubscribeList extends BaseTask {
        @SerializedName("subscribes")
        List<Subscribe> subscribes;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Replaces the stored subscriptions with the server's. The listener (may be null) gets the
     * result code on the main thread: 0 once stored, else the failure code.
     */
    public void syncSubscribes(Context context, Progress progress, final TaskListener listener) {
        // The field is read into a local once, so the id and the token come from the same account.
        final Account account = this.account;
        AccountTableSync.sync(context, progress, listener, account.getId(),
                HttpManager.createService(Api.class).subscribeList(account.getAccessToken()),
                list -> list.subscribes, Subscribe.class);
    }
}
