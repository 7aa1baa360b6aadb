package com.sellarel.cloud.home.api;

import com.sellarel.cloud.home.model.CloudMessage;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import com.sellarel.framework.task.BaseTask;

import java.util.List;

/**
 * Message centre calls. Each request sends the user's access token. Messages are paged by limit
 * and offset, and an invite answer is sent as a string.
 */
public interface CenterMessageApi {

    /**
     * 获取消息中心的消息
     *
     * @param accessToken 用户的 token
     * @param limit       每页数量
     * @param offset      偏移量
     * @return 消息列表
     */
    @FormUrlEncoded
    @POST("/api/centerMessage")
    Observable<List<CloudMessage>> fetchCenterMessages(
            @Field("access_token") String accessToken,
            @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * 处理是否同意邀请
     *
     * @param accessToken 用户的 token
     * @param messageId   消息 id
     * @param isAgree     是否同意邀请
     * @return 处理结果
     */
    @FormUrlEncoded
    @POST("/api/handleInvite")
    Observable<BaseTask> respondToInvite(
            @Field("access_token") String accessToken,
            @Field("messageid") Integer messageId,
            @Field("isaccepted") String isAgree);


}
