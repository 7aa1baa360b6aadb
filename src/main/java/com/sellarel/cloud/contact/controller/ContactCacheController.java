/*
 * Fetches the signed-in account's friend list and hands it to AccountTableSync together with the
 * account's id. Api declares the form-encoded POST that takes the access token, and Gson maps the
 * reply's "contacts" array onto ContactPerson rows in ContactList. syncContacts builds the request
 * and passes a function that pulls that list out of the reply.
 */
package com.sellarel.cloud.contact.controller;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.db.AccountTableSync;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Brings the current account's friend list from the server into the database.
 */
public class ContactCacheController {

    /**
     * HttpManager.createService builds this interface's implementation, and the request goes out
     * only once the returned Observable is subscribed to.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/contactList")
        Observable<ContactList> contactList(@Field("access_token") String accessToken);
    }

    static class ContactList extends BaseTask {
        @SerializedName("contacts")
        List<ContactPerson> contacts;
    }

    /**
     * Replaces the stored friends with the server's. The listener (may be null) gets the result
     * code on the main thread: 0 once stored, else the failure code.
     */
    public void syncContacts(Context context, Progress progress, final TaskListener listener) {
        final Account account = AccountProxy.getInstance().getAccount();
        // With no signed-in account nothing is requested and the listener is never called.
        if (account == null) {
            return;
        }
        AccountTableSync.sync(context, progress, listener, account.getId(),
                HttpManager.createService(Api.class).contactList(account.getAccessToken()),
                list -> list.contacts, ContactPerson.class);
    }
}
