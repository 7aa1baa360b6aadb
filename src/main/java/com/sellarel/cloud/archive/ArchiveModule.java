/*
 * Singleton that wires the archive list download. ArchiveActivity reaches CacheController through
 * getController. syncArchives posts the signed-in account's access token to the archive list
 * endpoint and hands the reply to AccountTableSync for storage under that account id, together
 * with the function that picks out its archives list.
 */
package com.sellarel.cloud.archive;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.Archive;
import com.sellarel.mcloud.db.AccountTableSync;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The check-archive module. Its cache controller brings the account's archive list from the
 * server into the database.
 */
public class ArchiveModule {

    private static final ArchiveModule instance = new ArchiveModule();

    private final Controller controller = new Controller();

    public static ArchiveModule getInstance() {
        return instance;
    }

    public Controller getController() {
        return controller;
    }

    public static class Controller {
        private final CacheController cacheController = new CacheController();

        public CacheController getCacheControllerImpl() {
            return cacheController;
        }
    }

    /**
     * Retrofit form POST; the token goes as the access_token field.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/archiveList")
        Observable<ArchiveList> archiveList(@Field("access_token") String accessToken);
    }

    /**
     * The reply extends BaseTask, so it carries the task's common result fields beside the
     * archives array.
     */
    static class ArchiveList extends BaseTask {
        @SerializedName("archives")
        List<Archive> archives;
    }

    public static class CacheController {

        /**
         * Replaces the stored archive entries with the server's. The listener (may be null) gets
         * the result code on the main thread: 0 once stored, else the failure code.
         */
        public void syncArchives(Context context, Progress progress, final TaskListener listener) {
            final Account account = AccountProxy.getInstance().getAccount();
            // Without a signed-in account nothing is requested and the listener is never called.
            if (account == null) {
                return;
            }
            // context and progress go through unchanged; ArchiveActivity passes null for both.
            AccountTableSync.sync(context, progress, listener, account.getId(),
                    HttpManager.createService(Api.class).archiveList(account.getAccessToken()),
                    list -> list.archives, Archive.class);
        }
    }
}
