/*
 * Resolves activities that answer ACTION_MAIN with CATEGORY_LAUNCHER, limited to this app's own
 * package by setPackage.
 */
package com.sellarel.mcloud.util.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the app's launcher activity, which launchers key their badges on.
 */
public class LauncherClassHelper {

    /** The class name of this package's LAUNCHER activity, or null. */
    public static String getLauncherClass(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // When several activities match, the first in the package manager's order wins. No match
        // gives null.
        return list == null || list.isEmpty() ? null : list.get(0).activityInfo.name;
    }
}
