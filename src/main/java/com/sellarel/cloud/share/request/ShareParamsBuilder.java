/*
 * Collects share-request parameters into a map through chained setters, ready for the request
 * layer. The String setters skip null values, so such a key is left out rather than mapped to
 * null, while the int setters always store their key.
 */
package com.sellarel.cloud.share.request;

import java.util.HashMap;
import java.util.Map;

public class ShareParamsBuilder {

	private Map<String, Object> params = new HashMap<>();

	public static ShareParamsBuilder create() {
		return new ShareParamsBuilder();
	}

	public ShareParamsBuilder setAccessToken(String accessToken) {
		if (!isNull(accessToken)) {
			params.put("access_token", accessToken);
		}
		return this;
	}

	public ShareParamsBuilder setType(String type) {
		if (!isNull(type)) {
			params.put("type", type);
		}
		return this;
	}

	public ShareParamsBuilder setRecordId(int recordId) {
		params.put("recordid", recordId);
		return this;
	}

	public ShareParamsBuilder setArticleId(int articleId) {
		params.put("articleid", articleId);
		return this;
	}

	public ShareParamsBuilder setSubtype(String subtype) {
		if (!isNull(subtype)) {
			params.put("subtype", subtype);
		}
		return this;
	}

	public ShareParamsBuilder setSegmentId(String segmentId) {
		if (!isNull(segmentId)) {
			params.put("segmentid", segmentId);
		}
		return this;
	}

	/**
	 * Returns the builder's own map, not a copy, so later setter calls still change what the
	 * caller holds.
	 */
	public Map<String, Object> toMap() {
		return params;
	}

	private boolean isNull(Object o) {
		return o == null;
	}
}
