/*
 * Subclasses supply both calls. A caller picks save for upload only or refresh for a two-way sync,
 * and each call takes a Context for the work it starts.
 */
package com.sellarel.cloud.base.controller;

import android.content.Context;

import com.sellarel.framework.task.Progress;
import com.sellarel.framework.task.TaskListener;

/**
 * Syncs a module's records with the server: save sends the records waiting for upload, refresh
 * also takes the server's copies. Progress and listener may be null.
 */
public abstract class CacheController {

    public abstract void save(Context context, Progress progress, TaskListener listener);

    public abstract void refresh(Context context, Progress progress, TaskListener listener);
}
