package com.sellarel.cloud.home.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import com.sellarel.cloud.home.bean.ServiceMessageResponse;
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
    @FormUrlEncoded
    @POST("/api/defaultModuleList")
    Observable<HomeModuleResponse> fetchDefaultModules(@Field("access_token") String accessToken);

    /**
     * 服务消息已读
     *
     * @param accessToken 用户的 token
     * @param id          更新的消息 id
     * @return 处理结果
     */
    @FormUrlEncoded
    @POST("/api/upIsread")
    Observable<BaseTask> markMessageRead(@Field("access_token") String accessToken, @Field("id") Integer id);

    /**
     * 获取服务消息
     *
     * @param accessToken 用户的 token
     * @return 服务消息
     */
    @FormUrlEncoded
    @POST("/api/serviceMessageList")
    Observable<ServiceMessageResponse> fetchServiceMessages(@Field("access_token") String accessToken);
}
