/*
 * Asks ActivityManager for the class name of the front task's top activity.
 */
package com.sellarel.framework.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityUtil {

    /**
     * Class name of the activity on top of the front task, or null when none is known.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is asked for, the most recent. The platform may limit the list to the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        // Null covers a missing service, an empty list and a task with no top activity.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
