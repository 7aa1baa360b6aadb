/*
 * Keeps an in-process unread count and pushes it to the launcher icon badge. addBadge increments
 * the shared static counter and resetBadge zeroes it, and both pass the value to applyBadge.
 * applyBadge clamps the value to 0..99 and picks one delivery path by matching Build.MANUFACTURER
 * against fixed substrings. The paths use different launcher mechanisms: a content provider
 * insert, a pair of broadcasts, a single broadcast, a helper class, or a content provider call. A
 * device that matches no substring gets no badge update, although the counter still changes.
 */
package com.sellarel.mcloud.util.badge;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellarel.framework.AppLog;

/**
 * @desc: app角标设置相关工具。
 */
public class BadgeHelper {

    /**
     * Static, so the count lives for the whole process and is shared by every caller.
     */
    private static volatile int badgeCount = 0;

    private static void incrementBadge() {
        badgeCount++;
    }

    public static void resetBadge(Context context) {
        try {
            // The counter is cleared before it is applied, so the next addBadge shows 1;
            // exceptions are printed, not thrown.
            badgeCount = 0;
            applyBadge(context, badgeCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是制定的动能手机
     *
     * @param manufacturer
     */
    private static boolean isManufacturer(String manufacturer) {
        // Lower-cased so that the lower-case arguments match regardless of case; the match is by
        // substring, and an empty argument returns false.
        String value = Build.MANUFACTURER.toLowerCase();
        if (TextUtils.isEmpty(manufacturer)) return false;
        return value.contains(manufacturer);
    }


    /**
     * 增加红点
     */
    public static void addBadge(final Context context) {
        try {
            // The counter is incremented even if applying it fails, and any exception from a
            // launcher call is swallowed here.
            incrementBadge();
            applyBadge(context, badgeCount);
        } catch (Exception e) {
        }
    }

    private static void applyBadge(Context context, int incBadgeCount) {
        // Clamping example: 150 becomes 99, -3 becomes 0, and 0 stays 0.
        if (incBadgeCount > 0) {
            incBadgeCount = Math.max(0, Math.min(incBadgeCount, 99));
        } else {
            incBadgeCount = 0;
        }

        // The first matching substring wins, so only one path runs per call.
        if (isManufacturer("sony")) {
            updateSonyBadge(context, incBadgeCount);
        } else if (isManufacturer("samsung") || isManufacturer("lg")) {
            updateBroadcastBadge(context, incBadgeCount);
        } else if (isManufacturer("htc")) {
            updateHtcBadge(context, incBadgeCount);
        } else if (isManufacturer("nova")) {
            updateNovaBadge(context, incBadgeCount);
        } else if (isManufacturer("huawei")) {
            updateHuaweiBadge(context, incBadgeCount);
        }
    }


    private static void updateNovaBadge(Context context, int incBadgeCount) {
        ContentValues values = new ContentValues();
        // The tag joins the package name and the launcher activity class with a slash.
        values.put("tag", context.getPackageName() + "/" + LauncherClassHelper.getLauncherClass(context));
        values.put("count", incBadgeCount);
        context.getContentResolver().insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), values);
    }


    private static void updateHtcBadge(Context context, int incBadgeCount) {
        ComponentName component = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
        Intent notificationIntent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        notificationIntent.putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString());
        notificationIntent.putExtra("com.htc.launcher.extra.COUNT", incBadgeCount);
        Intent shortcutIntent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        shortcutIntent.putExtra("packagename", component.getPackageName());
        shortcutIntent.putExtra("count", incBadgeCount);
        // Both broadcasts are sent if either one resolves to a receiver.
        if ((IntentChecker.isResolvable(context, notificationIntent)) || (IntentChecker.isResolvable(context, shortcutIntent))) {
            context.sendBroadcast(notificationIntent);
            context.sendBroadcast(shortcutIntent);
        }
    }


    private static void updateBroadcastBadge(Context context, int incBadgeCount) {
        String launcherClass = LauncherClassHelper.getLauncherClass(context);
        // With no launcher class found, nothing is sent.
        if (launcherClass != null) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", incBadgeCount);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClass);
            context.sendBroadcast(intent);
        }
    }

    private static void updateSonyBadge(Context context, int incBadgeCount) {
        ComponentName component = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
        new SonyBadger().sendBadge(context, component, incBadgeCount);
    }

    private static void updateHuaweiBadge(Context context, int incBadgeCount) {
        // The package and class are fixed strings rather than taken from context; any failure is
        // logged as a warning instead of propagating.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", "com.sellarel.mcloud.youthsing");
            bundle.putString("class", "com.sellarel.cloud.login.SplashScreenActivity");
            bundle.putInt("badgenumber", incBadgeCount);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            AppLog.warn("Launcher", "Huawei 角标");
        }
    }

}
