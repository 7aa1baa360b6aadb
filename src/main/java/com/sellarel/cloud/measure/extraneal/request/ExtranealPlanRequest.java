/*
 * Builds a Retrofit service from Api and posts the token as a form field, with HttpManager's
 * default transformer applied. Nothing is sent until the returned Observable is subscribed, and
 * each subscription posts again.
 */
package com.sellarel.cloud.measure.extraneal.request;

import com.sellarel.cloud.measure.extraneal.model.ExtranealPlan;
import com.sellarel.framework.network.HttpManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Fetches the account's peritoneal-dialysis plan; the result arrives on the main thread.
 */
public class ExtranealPlanRequest {

    interface Api {
        @FormUrlEncoded
        @POST("/api/extranealPlan")
        Observable<ExtranealPlan> extranealPlan(@Field("access_token") String accessToken);
    }

    public Observable<ExtranealPlan> requestPlan(String accessToken) {
        return HttpManager.createService(Api.class).extranealPlan(accessToken)
                .compose(HttpManager.<ExtranealPlan>defaultTransformer());
    }
}
