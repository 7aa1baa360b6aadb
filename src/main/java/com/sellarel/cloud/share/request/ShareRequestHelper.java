package com.sellarel.cloud.share.request;

import com.sellarel.framework.http.ApiClient;

import java.util.Map;

public class ShareRequestHelper {
	public static e.d_2<ShareResult> requestWithParams(Map<String, Object> params) {
		// Builds the share call from a params map, such as ShareParamsBuilder.toMap().
		return ApiClient.create(ShareService.class).share(params).a(ApiClient.transformer());
	}
}
