/*
 * Builds one broadcast per call and sends it without checking for a receiver first.
 */
package com.sellarel.mcloud.util.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The Sony launcher's badge: a broadcast naming the activity and its count; 0 hides the badge.
 */
public class SonyBadger {

    /**
     * Shared prefix of the four extra keys.
     */
    private static final String EXTRA = "com.sonyericsson.home.intent.extra.badge.";

    public void sendBadge(Context context, ComponentName component, int badgeCount) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra(EXTRA + "PACKAGE_NAME", component.getPackageName());
        intent.putExtra(EXTRA + "ACTIVITY_NAME", component.getClassName());
        // The count is sent as text, so 5 becomes "5".
        intent.putExtra(EXTRA + "MESSAGE", String.valueOf(badgeCount));
        // A negative count also hides the badge, because only counts above zero set SHOW_MESSAGE.
        intent.putExtra(EXTRA + "SHOW_MESSAGE", badgeCount > 0);
        context.sendBroadcast(intent);
    }
}
