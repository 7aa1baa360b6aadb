package com.sellarel.cloud.home.api;

import d.b.c_2;
import d.b.e_2;
import d.b.o;

import e.d_2;

import com.sellarel.cloud.home.message.ServiceMessageResponse;
import com.sellarel.cloud.home.module.HomeModuleResponse;
import com.sellarel.framework.task.BaseTask;

/**
 * Home page calls for the default module setup and for service messages. Each request sends the
 * user's access token; a message is marked read by its numeric id.
 */
public interface HomeModuleApi {

    /**
     * 获取默认的模块配置
     *
     * @param accessToken 用户的 token
     * @return 模块配置
     */
    @e_2
    @o(a = "/api/defaultModuleList")
    d_2<HomeModuleResponse> fetchDefaultModules(@c_2(a = "access_token") String accessToken);

    /**
     * 服务消息已读
     *
     * @param accessToken 用户的 token
     * @param id          更新的消息 id
     * @return 处理结果
     */
    @e_2
    @o(a = "/api/upIsread")
    d_2<BaseTask> markMessageRead(@c_2(a = "access_token") String accessToken, @c_2(a = "id") Integer id);

    /**
     * 获取服务消息
     *
     * @param accessToken 用户的 token
     * @return 服务消息
     */
    @e_2
    @o(a = "/api/serviceMessageList")
    d_2<ServiceMessageResponse> fetchServiceMessages(@c_2(a = "access_token") String accessToken);
}
