/*
 * Retrofit interface for POST /api/share. Each map entry is sent as one form-encoded field, and
 * the reply arrives as a ShareResult once the Observable is subscribed.
 */
package com.sellarel.cloud.share.request;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's share call: it stores what is shared and answers with the link to it.
 */
public interface ShareService {

	@FormUrlEncoded
	@POST("/api/share")
	Observable<ShareResult> share(@FieldMap Map<String, Object> params);
}
