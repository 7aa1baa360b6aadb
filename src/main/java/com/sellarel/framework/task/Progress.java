/*
 * A pair of calls, show and dismiss, that mark a task's running time; CustomDialogProgress
 * implements it.
 */
package com.sellarel.framework.task;

/**
 * Something that shows a task is running, e.g. a progress dialog.
 */
public interface Progress {

    void show();

    void dismiss();
}
