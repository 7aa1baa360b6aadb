/*
 * Wraps HomeModuleApi calls for the home page. Each method asks api() for a fresh service, calls
 * one endpoint with the access token and applies HttpManager's default transformer. No state is
 * kept between calls.
 */
package com.sellarel.cloud.home.repository;

import com.sellarel.cloud.home.api.HomeModuleApi;
import com.sellarel.cloud.home.bean.ServiceMessageResponse;
import com.sellarel.cloud.home.module.HomeModuleResponse;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;

import rx.Observable;

/**
 * The home page's server calls; each result arrives on the main thread.
 */
public class HomeModuleRepository {

    /**
     * Built anew on every call; nothing is cached here.
     */
    private HomeModuleApi api() {
        return HttpManager.createService(HomeModuleApi.class);
    }

    public Observable<ServiceMessageResponse> fetchHomeMessages(String accessToken) {
        return api().fetchServiceMessages(accessToken).compose(HttpManager.<ServiceMessageResponse>defaultTransformer());
    }

    public Observable<HomeModuleResponse> fetchHomeModules(String accessToken) {
        return api().fetchDefaultModules(accessToken).compose(HttpManager.<HomeModuleResponse>defaultTransformer());
    }

    /**
     * Taking up a task card marks its message read.
     */
    public Observable<BaseTask> joinService(String accessToken, int subId) {
        // subId goes to markMessageRead unchanged, so card subId 15 marks message 15.
        return api().markMessageRead(accessToken, subId).compose(HttpManager.<BaseTask>defaultTransformer());
    }
}
