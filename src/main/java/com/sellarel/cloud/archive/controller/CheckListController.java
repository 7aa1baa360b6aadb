/*
 * Per-account report controller over a CheckListCache. Reads filter the cache's oldest-first list
 * by type and step through it with ORDER. save and delete only write local rows with action and
 * pending flags. refresh later turns pending rows into server calls, downloads the full list and
 * hands it to AccountTableSync to replace the account's rows, then reloads the cache before
 * calling back; keepNewChanges protects rows that became pending while a sync was running.
 */
package com.sellarel.cloud.archive.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.archive.cache.CheckListCache;
import com.sellarel.cloud.share.request.ShareInfo;
import com.sellarel.cloud.share.request.ShareParamsBuilder;
import com.sellarel.cloud.share.request.ShareRequestHelper;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.CheckListFactor;
import com.sellarel.mcloud.db.AccountTableSync;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The check reports of one account: read, stepped through by type, changed locally and synced
 * with the server, which holds them once a sync has run.
 */
public class CheckListController {

    /**
     * Retrofit form POSTs carrying the account's access token; save takes the added reports as one
     * JSON array, and delete takes one server record id.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/checkList")
        Observable<CheckList> list(@Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST("/api/checkListSave")
        Observable<BaseTask> save(@Field("access_token") String accessToken, @Field("data") String records);

        @FormUrlEncoded
        @POST("/api/checkListDelete")
        Observable<BaseTask> delete(@Field("access_token") String accessToken, @Field("recordid") int recordId);
    }

    /**
     * The list reply extends BaseTask, so it carries the common result fields beside records.
     */
    static class CheckList extends BaseTask {
        @SerializedName("records")
        List<CheckListFactor> records;
    }

    private final Account account;
    private final CheckListCache cache;

    public CheckListController(Account account) {
        this.account = account;
        this.cache = new CheckListCache(account.getId());
    }

    public Account getAccount() {
        return account;
    }

    public CheckListCache getDataSource() {
        return cache;
    }

    /**
     * The same CheckListCache as getDataSource, typed as Object.
     */
    public Object getCache() {
        return cache;
    }

    /** The shown reports of the type (all with a null code), oldest first. */
    public List<CheckListFactor> getRecords(String typeCode) {
        List<CheckListFactor> records = new ArrayList<>();
        for (CheckListFactor factor : cache.getRecords()) {
            // The filter code is the receiver, so a row with a null type matches only the null
            // filter.
            if (typeCode == null || typeCode.equals(factor.getTypeCode())) {
                records.add(factor);
            }
        }
        return records;
    }

    /** The newest shown report that matches, or null. */
    public CheckListFactor getNewest(Predicate<CheckListFactor> match) {
        CheckListFactor newest = null;
        for (CheckListFactor factor : cache.getRecords()) {
            // Records run oldest first, so the last match is the newest; with no match the result
            // stays null.
            if (match.test(factor)) {
                newest = factor;
            }
        }
        return newest;
    }

    /** The newest report of the anchor's type older than the anchor, or null. */
    public CheckListFactor getPrevious(int moduleId, CheckListFactor anchor) {
        CheckListFactor previous = null;
        for (CheckListFactor factor : getRecords(anchor.getTypeCode())) {
            // The anchor compares equal to itself and is skipped. For example, with same-type
            // reports A, B, C in ORDER and anchor B, getPrevious gives A and getNext gives C; with
            // anchor A, getPrevious gives null.
            if (CheckListCache.ORDER.compare(factor, anchor) < 0) {
                previous = factor;
            }
        }
        return previous;
    }

    /** The oldest report of the anchor's type newer than the anchor, or null. */
    public CheckListFactor getNext(int moduleId, CheckListFactor anchor) {
        for (CheckListFactor factor : getRecords(anchor.getTypeCode())) {
            if (CheckListCache.ORDER.compare(factor, anchor) > 0) {
                return factor;
            }
        }
        return null;
    }

    public CheckListFactor findByMeasureUid(String measureUid) {
        return cache.find(measureUid);
    }

    /** Stores a report made here; the next sync sends it. */
    public void save(CheckListFactor factor) {
        factor.setActionFlag(CheckListFactor.ACTION_ADD);
        factor.setStateFlag(CheckListFactor.STATE_PENDING);
        // cache.save replaces any visible row with the same UID.
        cache.save(factor);
    }

    /**
     * A report the server holds is marked deleted and the sync is started; one it never had is
     * simply removed.
     */
    public void delete(CheckListFactor factor, TaskListener listener) {
        CheckListFactor stored = cache.find(factor.getMeasureUID());
        // With no visible row for the UID, nothing changes and the listener is not called.
        if (stored == null) {
            return;
        }
        // No server record id means the server never had the report, so the row is removed, no
        // sync runs and the listener is not called.
        if (stored.getRecordID() == null) {
            cache.delete(stored);
            return;
        }
        stored.setActionFlag(CheckListFactor.ACTION_DELETE);
        stored.setStateFlag(CheckListFactor.STATE_PENDING);
        cache.save(stored);
        // This sync sends the delete call with the row's record id.
        refresh(null, null, listener);
    }

    /**
     * Sends the added reports, then the deleted ones, then stores the server's list in place of
     * the account's rows, keeping the local changes made while the sync ran. A failure leaves the
     * changes pending. The listener (may be null) gets the result code on the main thread.
     */
    public void refresh(Context context, Progress progress, final TaskListener listener) {
        final Api api = HttpManager.createService(Api.class);
        final String token = account.getAccessToken();
        // defer reads the pending rows when the sync subscribes, not when refresh is called.
        Observable<CheckList> sync = Observable.defer(() -> {
            final List<CheckListFactor> sent = cache.getPending();
            List<CheckListFactor> added = new ArrayList<>();
            List<Observable<BaseTask>> calls = new ArrayList<>();
            for (CheckListFactor factor : sent) {
                if (factor.getActionFlag() == CheckListFactor.ACTION_DELETE) {
                    calls.add(api.delete(token, factor.getRecordID()));
                } else {
                    added.add(factor);
                }
            }
            if (!added.isEmpty()) {
                // All additions go in one save call placed first, so they are sent before any
                // delete.
                calls.add(0, api.save(token, new Gson().toJson(added)));
            }
            // concat runs the calls one after another and toList waits for all of them; with no
            // pending rows it emits an empty list, and the list download still runs.
            return Observable.concat(Observable.from(calls)).toList()
                    .flatMap(done -> api.list(token))
                    .map(list -> {
                        // sent is the snapshot taken at the start of this sync.
                        list.records = keepNewChanges(list.records, sent);
                        return list;
                    });
        });
        AccountTableSync.sync(context, progress, new TaskListener() {
            @Override
            public void onPostExecute(int code, BaseTask task) {
                // The cache reloads whatever the code, so the in-memory copy matches what the
                // database now holds.
                cache.reload();
                if (listener != null) {
                    listener.onPostExecute(code, task);
                }
            }
        }, account.getId(), sync, list -> list.records, CheckListFactor.class);
    }

    private List<CheckListFactor> keepNewChanges(List<CheckListFactor> server, List<CheckListFactor> sent) {
        Set<String> sentUids = new HashSet<>();
        for (CheckListFactor factor : sent) {
            sentUids.add(factor.getMeasureUID());
        }
        Map<String, CheckListFactor> rows = new LinkedHashMap<>();
        // A null server list leaves only the rows changed locally during the sync.
        if (server != null) {
            for (CheckListFactor factor : server) {
                rows.put(factor.getMeasureUID(), factor);
            }
        }
        // Rows that became pending during the sync override or follow the server rows. For
        // example: sent u1, the server returns u1 and u2, and the user adds u3 meanwhile; the
        // result is u1, u2, u3, and u3 stays pending for the next refresh.
        for (CheckListFactor factor : cache.getPending()) {
            if (!sentUids.contains(factor.getMeasureUID())) {
                rows.put(factor.getMeasureUID(), factor);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The server's link to the report's shared page, on the main thread. */
    public Observable<ShareInfo> requestShareInfo(String accessToken, int recordId) {
        // Asks for the share data of type checklist for the record id and copies the url and
        // dataId into a ShareInfo.
        return ShareRequestHelper.requestWithParams(ShareParamsBuilder.create().setAccessToken(accessToken)
                .setType("checklist").setRecordId(recordId).toMap())
                .map(result -> {
                    ShareInfo info = new ShareInfo();
                    info.url = result.url;
                    info.dataId = result.dataId;
                    return info;
                });
    }
}
