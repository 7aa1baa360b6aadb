/*
 * onPostExecute does nothing by default; callers override it to read the code and the task.
 */
package com.sellarel.framework.task;

/**
 * Told when a task has run; code and task.getCode() are 0 on success.
 */
public class TaskListener {

    public void onPostExecute(int code, BaseTask task) {
    }
}
