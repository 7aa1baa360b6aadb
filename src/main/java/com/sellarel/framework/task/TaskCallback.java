package com.sellarel.framework.task;

/**
 * Told once when a task ends; messageId 0 means success.
 */
public abstract class TaskCallback {

    public abstract void onComplete(int messageId, Object result);
}
