/*
 * Sends a parameter map, such as one from ShareParamsBuilder.toMap, to the share service and
 * returns the transformed result stream.
 */
package com.sellarel.cloud.share.request;

import com.sellarel.framework.network.HttpManager;

import java.util.Map;

import rx.Observable;

public class ShareRequestHelper {
	public static Observable<ShareResult> requestWithParams(Map<String, Object> params) {
		return HttpManager.createService(ShareService.class).share(params).compose(HttpManager.<ShareResult>defaultTransformer());
	}
}
