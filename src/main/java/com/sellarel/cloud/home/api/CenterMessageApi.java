package com.sellarel.cloud.home.api;

import com.sellarel.cloud.home.message.CloudMessage;

import d.b.c_2;
import d.b.e_2;
import d.b.o;

import e.d_2;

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
    @e_2
    @o(a = "/api/centerMessage")
    d_2<List<CloudMessage>> fetchCenterMessages(
            @c_2(a = "access_token") String accessToken,
            @c_2(a = "limit") int limit,
            @c_2(a = "offset") int offset);

    /**
     * 处理是否同意邀请
     *
     * @param accessToken 用户的 token
     * @param messageId   消息 id
     * @param isAgree     是否同意邀请
     * @return 处理结果
     */
    @e_2
    @o(a = "/api/handleInvite")
    d_2<BaseTask> respondToInvite(
            @c_2(a = "access_token") String accessToken,
            @c_2(a = "messageid") Integer messageId,
            @c_2(a = "isaccepted") String isAgree);


}
