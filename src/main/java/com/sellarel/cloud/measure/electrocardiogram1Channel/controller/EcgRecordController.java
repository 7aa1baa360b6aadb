/*
 * Syncs the single-lead ECG records and segments with the server over Retrofit and RxJava,
 * reporting each outcome as a code to a TaskListener. save posts the records RecordCache returns
 * for 1001, writes back the record ids the reply pairs with measure UIDs, and starts the pending
 * wave upload for the matching open record. refresh always runs save first, whatever it reports,
 * and only then queries the server's list and stores it over the local rows. groupEventsByType
 * splits the reporter's event list by type for the screens.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.controller;

import android.content.Context;
import android.os.Message;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.controller.CacheController;
import com.sellarel.cloud.base.task.QueryRecordTask;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordCache;
import com.sellarel.cloud.measure.electrocardiogram1Channel.cache.RecordDataCache;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.network.NetworkResponse;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;
import com.sellarel.mcloud.data.bean.dbtable.Record;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The single-lead ECG module's sync with the server: its records (save sends the ones waiting
 * for upload and takes the record ids the server gives, with which the open record's wave goes up;
 * refresh then takes the server's copies,
 * with their report state) and the segments of a record.
 */
public class EcgRecordController extends CacheController {

    /**
     * Form posts carrying the account's access token; the replies are turned to JSON by
     * QueryRecordTask.toJson.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/ecgRecordSave")
        Observable<ResponseBody> save(@Field("access_token") String accessToken, @Field("data") String records);

        @FormUrlEncoded
        @POST("/api/ecgSegmentList")
        Observable<ResponseBody> segments(@Field("access_token") String accessToken,
                                          @Field("measureuid") String measureUID, @Field("recordid") Long recordID);
    }

    /** Tells the host (0, response) with the JSON {"root": [segment...]}, or (-1, null). */
    public void downloadSegments(String measureUID, Long recordID, Progress progress, final TaskListener host) {
        // The reply JSON is handed back as text in a NetworkResponse, so the host reads it like a
        // task result.
        QueryRecordTask.toJson(HttpManager.createService(Api.class).segments(token(), measureUID, recordID))
                .compose(HttpManager.<JSONObject>defaultTransformer())
                .subscribe(json -> host.onPostExecute(0, new NetworkResponse(0, null, json.toString())),
                        error -> host.onPostExecute(-1, null));
    }

    /** List 0 keeps every event; then one list per type, in the order the types first occur. */
    public static ArrayList<ArrayList<EcgReporter.TypeAndTime>> groupEventsByType(
            ArrayList<ArrayList<EcgReporter.TypeAndTime>> eventsAndTimes) {
        ArrayList<ArrayList<EcgReporter.TypeAndTime>> groups = new ArrayList<ArrayList<EcgReporter.TypeAndTime>>();
        // Group 0 is the input's own list, not a copy, and empty input gives one empty group.
        ArrayList<EcgReporter.TypeAndTime> all = eventsAndTimes.isEmpty()
                ? new ArrayList<EcgReporter.TypeAndTime>() : eventsAndTimes.get(0);
        groups.add(all);
        List<Integer> types = new ArrayList<Integer>();
        // Types are found by order of first appearance: events of type 3, 1, 3 give [all three],
        // [first, third], [second].
        for (EcgReporter.TypeAndTime item : all) {
            int index = types.indexOf(item.type);
            if (index < 0) {
                types.add(item.type);
                groups.add(new ArrayList<EcgReporter.TypeAndTime>());
                index = types.size() - 1;
            }
            // Offset by one because group 0 is the list of all events.
            groups.get(index + 1).add(item);
        }
        return groups;
    }

    /** Device messages change nothing the sync keeps. */
    public void handleMessage(Message msg) {
    }

    @Override
    public void save(Context context, Progress progress, final TaskListener listener) {
        final RecordCache cache = new RecordCache();
        final List<Record> records = cache.getSource(1001);
        // With nothing to send the call ends at once with code 0, so refresh still goes on to its
        // query.
        if (records == null || records.isEmpty()) {
            done(listener, 0);
            return;
        }
        QueryRecordTask.toJson(HttpManager.createService(Api.class).save(token(), cache.packAdd(records)))
                .compose(HttpManager.<JSONObject>defaultTransformer())
                .subscribe(json -> {
                    JSONArray ids = json.optJSONArray("records");
                    // Each reply entry is matched to the sent records by measure UID.
                    for (int i = 0; ids != null && i < ids.length(); i++) {
                        JSONObject id = ids.optJSONObject(i);
                        for (Record record : records) {
                            if (record.getMeasureUID().equals(id.optString("measureuid"))) {
                                record.setRecordID(id.optLong("recordid"));
                                RecordCache.updateRecord(record);
                                Record live = RecordDataCache.getInstance().getRecordByUid(record.getMeasureUID());
                                // Only a live record still without an id takes it, so the pending
                                // wave upload starts once per record.
                                if (live != null && live.getRecordID() == null) {
                                    live.setRecordID(id.optLong("recordid"));
                                    RecordDataCache.getInstance().uploadPendingData();
                                }
                            }
                        }
                    }
                    // The reply's code is passed on; a reply without one counts as 0.
                    done(listener, json.optInt("code"));
                }, error -> done(listener, -1));
    }

    @Override
    public void refresh(final Context context, final Progress progress, final TaskListener listener) {
        // The save's code is ignored; the query always follows, so local records carry ids before
        // the server list is stored.
        save(context, progress, new TaskListener() {
            @Override
            public void onPostExecute(int code, BaseTask task) {
                final Account account = AccountProxy.getInstance().getAccount();
                QueryRecordTask query = new QueryRecordTask(account.getAccessToken(), "ecg", null, null, null, 0,
                        null, "desc", account.getId());
                query.setTaskHost(new TaskListener() {
                    @Override
                    public void onPostExecute(int code, BaseTask task) {
                        JSONObject json = ((NetworkResponse) task).getJson();
                        try {
                            // A reply without "down" stores nothing and passes on the query's own
                            // code.
                            if (json != null && json.has("down")) {
                                store(Record.createRecordList(json.getJSONArray("down"), account));
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed or stored turns the result into -1.
                            code = -1;
                        }
                        done(listener, code);
                    }
                });
                query.execute();
            }
        });
    }

    /** The server's copy replaces the stored row, which keeps its own flags. */
    private static void store(List<Record> fromServer) {
        RecordCache cache = new RecordCache();
        for (Record record : fromServer) {
            Record local = cache.read(record.getMeasureUID());
            // Every stored server copy gets dcg type 26.
            record.setDcgType(26);
            if (local != null) {
                // The local row's id makes the server copy take that row's place, and its action
                // and state flags are kept.
                record.setId(local.getId());
                record.setActionFlag(local.getActionFlag());
                record.setStateFlag(local.getStateFlag());
            }
            RecordCache.persist(record);
        }
    }

    /**
     * Read on each call, so the current account's token is used.
     */
    private static String token() {
        return AccountProxy.getInstance().getAccount().getAccessToken();
    }

    private static void done(TaskListener listener, int code) {
        // A null listener is allowed; the result is then dropped.
        if (listener != null) {
            listener.onPostExecute(code, null);
        }
    }
}
