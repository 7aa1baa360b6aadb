/*
 * Gson reads the share reply into this: the envelope's code and message, plus url and the
 * lower-case dataid key.
 */
package com.sellarel.cloud.share.request;

import com.google.gson.annotations.SerializedName;
import com.sellarel.framework.task.BaseTask;

/**
 * The share call's answer: the link under which the server shows the shared data, and its id.
 */
public class ShareResult extends BaseTask {

	@SerializedName("url")
	public String url;
	@SerializedName("dataid")
	public String dataId;
}
