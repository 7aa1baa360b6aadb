// Stand-in (stubs/lib): the push and keep-alive service, which is not rebuilt.
package com.sellarel.cloud.base.defender;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sellarel.cloud.base.other.TemporaryData;
import com.sellarel.mcloud.defender.CloudPush;

/**
 * Stand-in for the push and keep-alive service, which is not rebuilt. It takes a push as the
 * service would deliver it (its JSON) and hands it to the app the way a notification click does.
 */
public class DefenderManager {

    private static final DefenderManager instance = new DefenderManager();

    public static DefenderManager getInstance() {
        return instance;
    }

    /**
     * The service would now use storage; the stand-in has nothing to start.
     */
    public void onStoragePermissionGranted() {
    }

    /**
     * The user tapped the push's notification: it is stored for the main screen, which is brought
     * to the front and routes it.
     */
    public void onPushClicked(Context context, String pushJson) {
        TemporaryData.save(CloudPush.class.getName(), new Gson().fromJson(pushJson, CloudPush.class));
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, "com.sellarel.cloud.home.MainTabsActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
