/*
 * Singleton around one Retrofit POST that fetches the medication list for an access token.
 * HttpManager builds the service on each call, and its default transformer shapes the reply.
 */
package com.sellarel.medication.api;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.mcloud.data.bean.dbtable.Medication;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public class MedicationApi {

    private static final MedicationApi instance = new MedicationApi();

    /**
     * Form-encoded POST whose body holds only the access token. The reply is parsed as a list of
     * Medication rows.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/api/medicationList")
        Observable<List<Medication>> medicationList(@Field("access_token") String accessToken);
    }

    public static MedicationApi getInstance() {
        return instance;
    }

    /**
     * The account's medication plans, delivered on the main thread.
     */
    public Observable<List<Medication>> getMedications(String accessToken) {
        // Nothing is sent until a subscriber attaches, and each subscription sends its own
        // request.
        return HttpManager.createService(Api.class).medicationList(accessToken)
                .compose(HttpManager.<List<Medication>>defaultTransformer());
    }
}
