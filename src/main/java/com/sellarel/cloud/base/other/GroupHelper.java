/*
 * Three entry points build a share parameter map with the same token and type but a different
 * subtype ("record", "curve" or "stat"), add their own optional keys and pass the map to request.
 * request runs ShareRequestHelper and sends a non-zero reply code down the same error path as a
 * failed call. The listener is never null-checked, so every caller must pass one.
 */
package com.sellarel.cloud.base.other;

import android.content.Context;

import com.sellarel.cloud.share.request.ShareParamsBuilder;
import com.sellarel.cloud.share.request.ShareRequestHelper;
import com.sellarel.cloud.share.request.ShareResult;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskCallback;
import com.sellarel.mcloud.rx.ResultDispatchSubscriber;

import java.util.Map;

/**
 * Asks the server for the link of a share. The progress shows while the call runs; then the
 * listener gets 0 and the ShareResult, or the error code and null after the error was shown.
 */
public class GroupHelper {

    /** A link to records: one record by id, the records of one measurement, or of one month. */
    public static void doShareUrlRecordTask(Context context, String accessToken, String type, Integer recordId,
                                            String measureUID, String yearMonth, Progress progress, TaskCallback listener) {
        ShareParamsBuilder builder = ShareParamsBuilder.create().setAccessToken(accessToken).setType(type).setSubtype("record");
        // For example, recordId 12 adds the record id; null leaves it out, and the server then
        // sees only the token, type and subtype, plus measureuid or date if they are set.
        if (recordId != null) {
            builder.setRecordId(recordId);
        }
        Map<String, Object> params = builder.toMap();
        putIfSet(params, "measureuid", measureUID);
        putIfSet(params, "date", yearMonth);
        request(context, params, progress, listener);
    }

    /** A link to the trend curve of the recentDay days from startYYYYMMDD. */
    public static void doCurveShareUrlRecordTask(Context context, String accessToken, String type, int recentDay,
                                                 String measureUID, String startYYYYMMDD, Progress progress, TaskCallback listener) {
        Map<String, Object> params = ShareParamsBuilder.create().setAccessToken(accessToken).setType(type).setSubtype("curve").toMap();
        // recentday is always sent, even when it is 0, unlike the string keys.
        params.put("recentday", recentDay);
        putIfSet(params, "measureuid", measureUID);
        putIfSet(params, "startdate", startYYYYMMDD);
        request(context, params, progress, listener);
    }

    /** A link to the statistics of one measurement type. */
    public static void doStatShareUrlRecordTask(Context context, String accessToken, String type, Progress progress,
                                                TaskCallback listener) {
        request(context, ShareParamsBuilder.create().setAccessToken(accessToken).setType(type).setSubtype("stat").toMap(),
                progress, listener);
    }

    private static void putIfSet(Map<String, Object> params, String key, String value) {
        // Null values are skipped, so the key is absent rather than sent empty.
        if (value != null) {
            params.put(key, value);
        }
    }

    public static void request(Context context, Map<String, Object> params, Progress progress, final TaskCallback listener) {
        ShareRequestHelper.requestWithParams(params).subscribe(new ResultDispatchSubscriber<ShareResult>(context, progress) {
            @Override
            public void onNext(ShareResult result) {
                if (result.getCode() == 0) {
                    listener.onComplete(0, result);
                } else {
                    // A non-zero code takes the same route as a transport error, so in either case
                    // the listener hears (code, null) once.
                    onError(result.getCode());
                }
            }

            @Override
            public boolean onError(int errorCode) {
                // The superclass's handling, which shows the error, runs first, and the listener
                // is told after it.
                super.onError(errorCode);
                listener.onComplete(errorCode, null);
                return true;
            }
        });
    }
}
