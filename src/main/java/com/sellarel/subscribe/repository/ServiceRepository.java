/*
 * HttpManager.createService supplies an implementation of the Retrofit interface Api. Its one call
 * posts the access token as a form field and returns the parsed list of services as an RxJava
 * Observable.
 */
package com.sellarel.subscribe.repository;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.subscribe.model.ServiceInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public class ServiceRepository {

    interface Api {
        @FormUrlEncoded
        @POST("/api/subscribedServices")
        Observable<List<ServiceInfo>> subscribedServices(@Field("access_token") String accessToken);
    }

    /**
     * The services the account subscribed to. The caller picks the schedulers.
     */
    public static Observable<List<ServiceInfo>> getSubscribedServices(String accessToken) {
        return HttpManager.createService(Api.class).subscribedServices(accessToken);
    }
}
