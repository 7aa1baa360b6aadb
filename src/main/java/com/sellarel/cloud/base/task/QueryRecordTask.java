/*
 * Builds the Retrofit call in the constructor but sends nothing until execute subscribes. The body
 * is parsed by toJson, kept in json and read back by the host through getJson. Call setTaskHost
 * before execute, since both outcomes call the host without a null check.
 */
package com.sellarel.cloud.base.task;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.network.NetworkResponse;
import com.sellarel.framework.task.TaskListener;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.exceptions.Exceptions;

/**
 * The server's records of one type of a person (the account itself or one of its contacts),
 * newest first with order "desc", at most limit of them when limit is above 0. The reply's
 * JSON holds them under "down". The task host is told (0, this) on the main thread, or (-1, this)
 * with no JSON when the server was not reached or refused.
 */
public class QueryRecordTask extends NetworkResponse {

    interface Api {
        @FormUrlEncoded
        @POST("/api/ecgRecordQuery")
        Observable<ResponseBody> query(@Field("access_token") String accessToken, @Field("type") String type,
                                       @Field("start_date") String startDate, @Field("end_date") String endDate,
                                       @Field("measureuid") String measureUID, @Field("limit") int limit,
                                       @Field("last_measureuid") String lastMeasureUID, @Field("order") String order,
                                       @Field("accountid") long accountId);
    }

    private final Observable<ResponseBody> call;
    private TaskListener host;
    private JSONObject json;

    public QueryRecordTask(String accessToken, String type, String startDate, String endDate, String measureUID,
                           int limit, String lastMeasureUID, String order, long accountId) {
        super(0, null, null);
        // The Observable is cold, so each execute subscribes again and sends a new request.
        call = HttpManager.createService(Api.class).query(accessToken, type, startDate, endDate, measureUID, limit,
                lastMeasureUID, order, accountId);
    }

    public void setTaskHost(TaskListener host) {
        this.host = host;
    }

    public void execute() {
        // json is set before the host is told, so getJson already holds it inside onPostExecute;
        // on an error json keeps what an earlier execute stored, which is null on the first run.
        toJson(call).compose(HttpManager.<JSONObject>defaultTransformer()).subscribe(result -> {
            json = result;
            host.onPostExecute(0, this);
        }, error -> host.onPostExecute(-1, this));
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    /** The reply body as JSON, read on the call's thread. */
    public static Observable<JSONObject> toJson(Observable<ResponseBody> call) {
        return call.map(body -> {
            try {
                // string() reads the whole body at once, and the body can be read only one time.
                return new JSONObject(body.string());
            } catch (Exception e) {
                // JSONException and IOException are checked exceptions, so Exceptions.propagate
                // wraps them to reach the subscriber's error path, where the host gets -1.
                throw Exceptions.propagate(e);
            }
        });
    }
}
