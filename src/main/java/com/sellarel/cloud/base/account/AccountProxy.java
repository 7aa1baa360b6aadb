/*
 * Caches one Account in memory, loads it lazily from AccountManager and writes it through on every
 * set. refreshAccountInfo posts the stored token to /api/userInfo. A reply with code 0 and an
 * account replaces the stored one, a 401 failure posts ReloginEvent on EventBus, and the optional
 * callback hears every outcome. The single instance registers with EventBus as the class loads, so
 * a TokenCheckEvent posted anywhere starts a refresh that has no callback.
 */
package com.sellarel.cloud.base.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.mcloud.event.ReloginEvent;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;

/**
 * The signed-in account for the whole app. It is restored from AccountManager and kept up to date
 * from the server's user info. When the server refuses the token, a ReloginEvent is posted.
 */
public class AccountProxy {

    public static final String TAG = "AccountProxy";

    private static final AccountProxy instance = new AccountProxy();

    private Account account;

    interface Api {
        @FormUrlEncoded
        @POST("/api/userInfo")
        Observable<UserInfo> userInfo(@Field("access_token") String accessToken);
    }

    static class UserInfo extends BaseTask {
        @SerializedName("account")
        Account account;
    }

    private AccountProxy() {
        EventBus.getDefault().register(this);
    }

    public static AccountProxy getInstance() {
        return instance;
    }

    public synchronized Account getAccount() {
        // A null from AccountManager leaves the field null, so the next call reads the preferences
        // again.
        if (account == null) {
            account = AccountManager.getInstance().getAccount();
        }
        return account;
    }

    public synchronized void setAccount(Account account) {
        // Memory and preferences change together under the lock; passing null clears both.
        this.account = account;
        AccountManager.getInstance().saveAccount(account);
    }

    /** A new bundle with the account (under Account.TAG) and its access token, for the service screens. */
    public Bundle getAccountBundle() {
        Account account = getAccount();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Account.TAG, account);
        // With no account the bundle still holds both keys, each with a null value.
        bundle.putString("access_token", account == null ? null : account.getAccessToken());
        return bundle;
    }

    /**
     * The profile holds what the services need: nickname, gender and birthday.
     */
    public boolean isInfoComplete() {
        Account account = getAccount();
        return account != null && !TextUtils.isEmpty(account.getNickname())
                && !TextUtils.isEmpty(account.getGender()) && !TextUtils.isEmpty(account.getBirthday());
    }

    public void relogin() {
        SignInStandIn.signIn();
    }

    /**
     * Reads the user info from the server and stores it; the callback gets (0, account) on the
     * main thread, or the failure code and null.
     */
    public void refreshAccountInfo(final TaskCallback callback) {
        Account current = getAccount();
        // With no account the request still goes out, with a null token.
        HttpManager.createService(Api.class).userInfo(current == null ? null : current.getAccessToken())
                .compose(HttpManager.<UserInfo>defaultTransformer())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo info) {
                        int code = info.getCode();
                        // A code of 0 with no account in the reply stores nothing and still
                        // reports (0, null).
                        if (code == 0 && info.account != null) {
                            setAccount(info.account);
                        }
                        complete(code, code == 0 ? info.account : null);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only 401 leads to re-login; every other failure just reaches the
                        // callback with its code.
                        int code = ResultDispatchSubscriber.errorCode(e);
                        if (code == 401) {
                            EventBus.getDefault().post(new ReloginEvent());
                        }
                        complete(code, null);
                    }

                    private void complete(int code, Object result) {
                        if (callback != null) {
                            callback.onComplete(code, result);
                        }
                    }
                });
    }

    /**
     * A token check (e.g. from a push) asks the server whether the token still holds.
     */
    @Subscribe
    public void onEvent(TokenCheckEvent event) {
        // Passing null means no one hears the outcome; only the side effects remain, that is, the
        // stored account or a ReloginEvent.
        refreshAccountInfo(null);
    }

    /**
     * Posted after the account info has been refreshed.
     */
    public static class AccountInfoEvent {
    }

    public static class TokenCheckEvent {
        public static TokenCheckEvent newInstance() {
            return new TokenCheckEvent();
        }
    }
}
