/*
 * Queries broadcast receivers for the intent with no flags. A null or empty list means false, so a
 * badge broadcast can be skipped.
 */
package com.sellarel.mcloud.util.badge;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Tells whether a broadcast has a receiver on the device.
 */
public class IntentChecker {

    public static boolean isResolvable(Context context, Intent intent) {
        List<?> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return receivers != null && !receivers.isEmpty();
    }
}
