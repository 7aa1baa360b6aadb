package com.sellarel.questionnaire.api;

import com.sellarel.framework.task.BaseTask;
import com.sellarel.questionnaire.model.Question;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import java.util.List;

/**
 * 问卷API
 * 
 */
public interface QuestionnaireApi {

	/**
	 * 获取题目
	 */
	@FormUrlEncoded
	@POST("/api/profileEx")
	Observable<List<Question>> getQuestions(
			@Field("access_token") String accesstoken,
			@Field("type") String type, @Field("messageid") Integer messageid,
			@Field("up_data") String upData, @Field("full") String full,
			@Field("prefix") String prefix);

	/**
	 * 按otherid获取题目
	 */
	@FormUrlEncoded
	@POST("/api/profileEx")
	Observable<List<Question>> getOtherQuestions(
			@Field("access_token") String accesstoken,
			@Field("otherid") String otherid, @Field("type") String type,
			@Field("up_data") String upData, @Field("full") String full,
			@Field("prefix") String prefix);
	
	/**
	 * 获取问卷解读
	 */
	@FormUrlEncoded
	@POST("/api/profileEx")
	Observable<BaseTask> getNotice(
			@Field("access_token") String accesstoken,
			@Field("otherid") String otherid, @Field("type") String type,
			@Field("date") String date, @Field("messageid") Integer messageid,
			@Field("up_data") String upData, @Field("full") String full,
			@Field("prefix") String prefix);

}
