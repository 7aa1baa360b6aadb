/*
 * Static entry points for the questionnaire requests: each builds the Retrofit call, all three
 * posting to the same endpoint with different form fields, and applies
 * HttpManager.defaultTransformer before returning the Observable.
 */
package com.sellarel.questionnaire.service;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseTask;
import com.sellarel.questionnaire.api.QuestionnaireApi;
import com.sellarel.questionnaire.model.Question;

import rx.Observable;

import java.util.List;

public class QuestionnaireService {

	private static QuestionnaireApi api;

	/**
	 * Creates the QuestionnaireApi through HttpManager.createService on first use and reuses the
	 * stored instance afterwards.
	 */
	private static QuestionnaireApi getApi() {
		if (null == api) {
			api = HttpManager.createService(QuestionnaireApi.class);
		}
		return api;
	}

	/**
	 * 获取题目
	 */
	public static Observable<List<Question>> getOtherQuestions(String accesstoken,
			String otherid, String type, String upData, String full,
			String prefix) {
		// Arguments are passed through in the same order to the interface method.
		return getApi().getOtherQuestions(accesstoken, otherid, type, upData,
				full, prefix)
				.compose(HttpManager.defaultTransformer());
	}
	
	/**
	 * 获取问卷解读
	 */
	public static Observable<BaseTask> getNotice(String accesstoken,
			String otherid, String type,String date, Integer messageid, String upData, String full,
			String prefix) {
		// Takes a date and message id besides the other id, and emits a BaseTask rather than a
		// question list.
		return getApi().getNotice(accesstoken, otherid, type, date, messageid, upData,
				full, prefix)
				.compose(HttpManager.defaultTransformer());
	}

	/**
	 * 获取题目
	 */
	public static Observable<List<Question>> getQuestions(String accesstoken,
			String type, Integer messageid, String upData, String full,
			String prefix) {
		// Identifies the questions by message id instead of other id.
		return getApi().getQuestions(accesstoken, type, messageid, upData,
				full, prefix)
				.compose(HttpManager.defaultTransformer());
	}

}
