/*
 * An AsyncTask: the progress is shown on the main thread, the Retrofit call runs synchronously in
 * the background, and the result returns on the main thread after the progress is dismissed. Set
 * the progress and the callback before execute, because onPreExecute already reads the progress.
 */
package com.sellarel.cloud.base.task;

import android.os.AsyncTask;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseResult;
import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Cancels the follow of one subscription on the server. The progress shows while it runs; the
 * callback gets the server's result, or error code -1 when the server cannot be reached.
 */
public class CancelSubscribeTask extends AsyncTask<Void, Void, BaseResult> {

    interface Api {
        @FormUrlEncoded
        @POST("/api/cancelSubscribe")
        Call<BaseResult> cancelSubscribe(@Field("access_token") String accessToken, @Field("id") long id);
    }

    private final String accessToken;
    private final long id;
    private Progress progress;
    private TaskCallback callback;

    public CancelSubscribeTask(String accessToken, long id) {
        this.accessToken = accessToken;
        this.id = id;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public void setTaskCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (progress != null) {
            progress.show();
        }
    }

    @Override
    protected BaseResult doInBackground(Void... params) {
        try {
            BaseResult result = HttpManager.createService(Api.class).cancelSubscribe(accessToken, id).execute().body();
            // Retrofit gives a null body for a non-2xx reply, and both that case and an
            // IOException become BaseResult(-1).
            return result != null ? result : new BaseResult(-1);
        } catch (IOException e) {
            return new BaseResult(-1);
        }
    }

    @Override
    protected void onPostExecute(BaseResult result) {
        if (progress != null) {
            progress.dismiss();
        }
        if (callback != null) {
            // The code argument is always 0; whether the call worked is carried only in the
            // result.
            callback.onPostExecute(0, result);
        }
    }
}
