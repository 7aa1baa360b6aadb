/*
 * Both methods do nothing by default, so a caller overrides only the one its task uses.
 */
package com.sellarel.framework.task;

/**
 * Told once when a task ends; messageId 0 means success. A caller overrides the form its task calls.
 */
public class TaskCallback {

    public void onComplete(int messageId, Object result) {
    }

    public void onPostExecute(int taskIdentify, BaseResult result) {
    }
}
