package com.sellarel.subscribe.api;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.subscribe.model.ServiceInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public class ServiceApi {

    interface Api {
        @FormUrlEncoded
        @POST("/api/serviceDetail")
        Observable<ServiceInfo> serviceDetail(@Field("access_token") String accessToken, @Field("serviceid") int serviceId);
    }

    /**
     * One service, delivered on the main thread.
     */
    public static Observable<ServiceInfo> getServiceDetail(String accessToken, int serviceId) {
        return HttpManager.createService(Api.class).serviceDetail(accessToken, serviceId)
                .compose(HttpManager.<ServiceInfo>defaultTransformer());
    }
}
