/*
 * Keeps the last count in a static field that starts at 0 and fires each new count through
 * PropertyCenter, with the previous count as the old value. Without a signed-in account no request
 * is sent.
 */
package com.sellarel.cloud.base.other;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.mcloud.rx.ValueSubscriber;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Asks the server how many messages the account has not read and tells the screens through
 * PropertyCenter ("property_unread_count", the new count as the new value).
 */
public class UnreadMessageCenter {

    public static final String PROPERTY_UNREAD_COUNT = "property_unread_count";

    private static int unreadCount;

    interface Api {
        @FormUrlEncoded
        @POST("/api/unreadCount")
        Observable<UnreadCount> unreadCount(@Field("access_token") String accessToken);
    }

    static class UnreadCount extends BaseTask {
        @SerializedName("unread")
        int unread;
    }

    public static void requestUnReadNotification() {
        Account account = AccountProxy.getInstance().getAccount();
        if (account == null) {
            return;
        }
        HttpManager.createService(Api.class).unreadCount(account.getAccessToken())
                .compose(HttpManager.<UnreadCount>defaultTransformer())
                .subscribe(new ValueSubscriber<UnreadCount>() {
                    @Override
                    public void onNext(UnreadCount count) {
                        // A non-zero code leaves the count unchanged and fires nothing.
                        if (count.getCode() == 0) {
                            int old = unreadCount;
                            unreadCount = count.unread;
                            // PropertyCenter drops equal values, so a count that stays at 3 tells
                            // no screen, and a first reply of 0 fires nothing because the field
                            // starts at 0.
                            PropertyCenter.getInstance().firePropertyChange(PROPERTY_UNREAD_COUNT, old, unreadCount);
                        }
                    }
                });
    }
}
