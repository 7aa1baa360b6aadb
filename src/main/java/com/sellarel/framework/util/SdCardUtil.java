/*
 * True only for a read-write mount; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and so gives
 * false.
 */
package com.sellarel.framework.util;

import android.os.Environment;

public class SdCardUtil {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
