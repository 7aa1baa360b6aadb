package com.sellarel.questionnaire.api;

import com.sellarel.framework.task.BaseTask;
import com.sellarel.questionnaire.model.Question;

import d.b.c_2;
import d.b.e_2;
import d.b.o;

import e.d_2;

import java.util.List;

/**
 * 问卷API
 * 
 */
public interface QuestionnaireApi {

	/**
	 * 获取题目
	 */
	@e_2
	@o(a = "/api/profileEx")
	d_2<List<Question>> getQuestions(
			@c_2(a = "access_token") String accesstoken,
			@c_2(a = "type") String type, @c_2(a = "messageid") Integer messageid,
			@c_2(a = "up_data") String update_id, @c_2(a = "full") String full,
			@c_2(a = "prefix") String prefix);

	/**
	 * 按otherid获取题目
	 */
	@e_2
	@o(a = "/api/profileEx")
	d_2<List<Question>> getOtherQuestions(
			@c_2(a = "access_token") String accesstoken,
			@c_2(a = "otherid") String otherid, @c_2(a = "type") String type,
			@c_2(a = "up_data") String update_id, @c_2(a = "full") String full,
			@c_2(a = "prefix") String prefix);
	
	/**
	 * 获取问卷解读
	 */
	@e_2
	@o(a = "/api/profileEx")
	d_2<BaseTask> getNotice(
			@c_2(a = "access_token") String accesstoken,
			@c_2(a = "otherid") String otherid, @c_2(a = "type") String type,
			@c_2(a = "date") String date, @c_2(a = "messageid") Integer messageid,
			@c_2(a = "up_data") String update_id, @c_2(a = "full") String full,
			@c_2(a = "prefix") String prefix);

}
