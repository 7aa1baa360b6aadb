/*
 * Builds an android.resource URI from the app's package name and a numeric resource id.
 */
package com.sellarel.mcloud.util;

import android.content.Context;
import android.net.Uri;

public class DrawableUtils {

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
