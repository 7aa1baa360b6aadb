/*
 * Checks one permission and reports to the subscriber at once, onNext then onCompleted, before the
 * user has answered any request the check starts.
 */
package com.sellarel.cloud.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Subscriber;

/**
 * Tells whether a permission is granted. When it is not, the system is asked for it and false is
 * given, so the user grants it and tries again.
 */
public class PermissionHelper {

    public static void requestCamera(Context context, Subscriber<Boolean> subscriber) {
        request(context, Manifest.permission.CAMERA, subscriber);
    }

    public static void requestStorage(Context context, Subscriber<Boolean> subscriber) {
        request(context, Manifest.permission.READ_EXTERNAL_STORAGE, subscriber);
    }

    private static void request(Context context, String permission, Subscriber<Boolean> subscriber) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        // Requesting needs an Activity; from any other context, a missing permission just reports
        // false.
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 0);
        }
        // The value is the state before the request, so a grant given in the dialog shows only on
        // the next call.
        subscriber.onNext(granted);
        subscriber.onCompleted();
    }
}
