/*
 * Serializable title and content pair that Gson fills from the "title" and "content" keys or that
 * code builds through the constructor.
 */
package com.sellarel.questionnaire.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 问卷解读
 * 
 */
public class QuestionNotice implements Serializable {

	public QuestionNotice(String title, String content) {
		super();
		this.title = title;
		this.content = content;
	}

	@SerializedName("title")
	private String title;
	@SerializedName("content")
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

}
