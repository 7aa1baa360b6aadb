/*
 * Posts the account token and measure UID to a report URL on the io scheduler and passes the
 * reply's "report" text to the callback.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.report;

import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.task.QueryRecordTask;
import com.sellarel.framework.network.HttpManager;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fetches the server's report of a record from the report URL the record carries. The text is
 * the reply's "report"; the callback runs on a background thread.
 */
public class ReportDownloader {

    interface Api {
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> report(@Url String url, @Field("access_token") String accessToken,
                                        @Field("measureuid") String measureUID);
    }

    public void download(String url, String measureUID, final ReportDownloadCallback callback) {
        QueryRecordTask.toJson(HttpManager.createService(Api.class)
                .report(url, AccountProxy.getInstance().getAccount().getAccessToken(), measureUID))
                .subscribeOn(Schedulers.io())
                .subscribe(json -> {
                    String report = json.optString("report", null);
                    // A reply without "report" counts as failure 1; an empty report text still
                    // counts as 0.
                    callback.onResult(report == null ? 1 : 0, report);
                }, error -> callback.onResult(1, null));
    }
}
