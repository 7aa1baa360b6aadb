package com.sellarel.cloud.contact.controller;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.db.DatabaseHelper;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Brings the current account's friend list from the server into the database.
 */
public class ContactCacheController {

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
        if (account == null) {
            return;
        }
        HttpManager.createService(Api.class).contactList(account.getAccessToken())
                .map(list -> {
                    if (list.getCode() == 0) {
                        store(account.getId(), list.contacts);
                    }
                    return list;
                })
                .compose(HttpManager.<ContactList>defaultTransformer())
                .subscribe(new ResultDispatchSubscriber<ContactList>(context, progress) {
                    @Override
                    public void onNext(ContactList list) {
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

    private static void store(long accountId, List<ContactPerson> contacts) {
        try {
            Dao<ContactPerson, Long> dao = DatabaseHelper.getInstance().getDao(ContactPerson.class);
            DeleteBuilder<ContactPerson, Long> delete = dao.deleteBuilder();
            delete.where().eq("master_account_id", accountId);
            delete.delete();
            if (contacts != null) {
                for (ContactPerson contact : contacts) {
                    contact.setAccountId(accountId);
                    dao.create(contact);
                }
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
