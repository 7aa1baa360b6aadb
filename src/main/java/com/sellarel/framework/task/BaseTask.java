/*
 * Gson fills code and message from the reply through the no-argument constructor. NetworkResponse
 * uses the two-argument constructor to report a local outcome in the same form.
 */
package com.sellarel.framework.task;

import com.google.gson.annotations.SerializedName;

/**
 * The server's result envelope: code 0 is success.
 */
public class BaseTask {
    @SerializedName("code")
    protected int code;
    @SerializedName("message")
    protected String message;

    public BaseTask() {
    }

    public BaseTask(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
