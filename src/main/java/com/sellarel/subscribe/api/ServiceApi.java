/*
 * Wraps five form-encoded POST endpoints behind static methods. Each method asks HttpManager for
 * the Retrofit proxy of Api and calls one endpoint with the access token and ids. It then applies
 * HttpManager's default transformer and returns the Observable for the caller to subscribe to.
 */
package com.sellarel.subscribe.api;

import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.subscribe.model.ServiceInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public class ServiceApi {

    interface Api {
        @FormUrlEncoded
        @POST("/api/serviceDetail")
        Observable<ServiceInfo> serviceDetail(@Field("access_token") String accessToken, @Field("serviceid") int serviceId);

        @FormUrlEncoded
        @POST("/api/serviceMessages")
        Observable<List<MessageItem>> serviceMessages(@Field("access_token") String accessToken, @Field("serviceid") int serviceId);

        @FormUrlEncoded
        @POST("/api/messageDetail")
        Observable<MessageItem> messageDetail(@Field("access_token") String accessToken, @Field("serviceid") int serviceId,
                                              @Field("messageid") int messageId);

        @FormUrlEncoded
        @POST("/api/messageRead")
        Observable<BaseTask> messageRead(@Field("access_token") String accessToken, @Field("messageid") int messageId);

        @FormUrlEncoded
        @POST("/api/doctorTalk")
        Observable<DoctorTalkMessage> doctorTalk(@Field("access_token") String accessToken, @Field("serviceid") int serviceId,
                                                 @Field("subid") int subId);
    }

    /**
     * One service, delivered on the main thread.
     */
    public static Observable<ServiceInfo> getServiceDetail(String accessToken, int serviceId) {
        // createService is called again on every request. With Retrofit's Rx adapter, nothing is
        // sent until the returned Observable is subscribed.
        return HttpManager.createService(Api.class).serviceDetail(accessToken, serviceId)
                .compose(HttpManager.<ServiceInfo>defaultTransformer());
    }

    /**
     * The service's messages, newest first.
     */
    public static Observable<List<MessageItem>> getServiceMessages(String accessToken, int serviceId) {
        return HttpManager.createService(Api.class).serviceMessages(accessToken, serviceId)
                .compose(HttpManager.<List<MessageItem>>defaultTransformer());
    }

    /**
     * One message of the service with its replies.
     */
    public static Observable<MessageItem> getMessageDetail(String accessToken, int serviceId, int messageId) {
        // Needs both ids, which travel as the separate serviceid and messageid form fields.
        return HttpManager.createService(Api.class).messageDetail(accessToken, serviceId, messageId)
                .compose(HttpManager.<MessageItem>defaultTransformer());
    }

    /**
     * Unlike the other calls, this one sends only the message id and no service id. The BaseTask
     * result is the server's reply.
     */
    public static Observable<BaseTask> markMessageRead(String accessToken, int messageId) {
        return HttpManager.createService(Api.class).messageRead(accessToken, messageId)
                .compose(HttpManager.<BaseTask>defaultTransformer());
    }

    /**
     * One doctor talk of the service.
     */
    public static Observable<DoctorTalkMessage> getDoctorTalk(String accessToken, int serviceId, int subId) {
        // serviceId and subId go out as the serviceid and subid form fields.
        return HttpManager.createService(Api.class).doctorTalk(accessToken, serviceId, subId)
                .compose(HttpManager.<DoctorTalkMessage>defaultTransformer());
    }
}
