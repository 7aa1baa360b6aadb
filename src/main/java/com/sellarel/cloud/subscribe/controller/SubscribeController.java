package com.sellarel.cloud.subscribe.controller;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;
import com.sellarel.mcloud.db.DatabaseHelper;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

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
        final Account account = this.account;
        HttpManager.createService(Api.class).subscribeList(account.getAccessToken())
                .map(list -> {
                    if (list.getCode() == 0) {
                        store(account.getId(), list.subscribes);
                    }
                    return list;
                })
                .compose(HttpManager.<SubscribeList>defaultTransformer())
                .subscribe(new ResultDispatchSubscriber<SubscribeList>(context, progress) {
                    @Override
                    public void onNext(SubscribeList list) {
                        if (listener != null) {
                            listener.onPostExecute(list.getCode(), list);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode) {
                        if (listener != null) {
                            listener.onPostExecute(errorCode, new BaseTask(errorCode, null));
                        }
                        return super.onError(errorCode);
                    }
                });
    }

    private static void store(long accountId, List<Subscribe> subscribes) {
        try {
            Dao<Subscribe, Long> dao = DatabaseHelper.getInstance().getDao(Subscribe.class);
            DeleteBuilder<Subscribe, Long> delete = dao.deleteBuilder();
            delete.where().eq("master_account_id", accountId);
            delete.delete();
            if (subscribes != null) {
                for (Subscribe subscribe : subscribes) {
                    subscribe.setAccountId(accountId);
                    dao.createOrUpdate(subscribe);
                }
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
