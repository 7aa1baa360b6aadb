/*
 * Launches this screen with every entry of the caller's Bundle added to the intent extras, and a
 * null title. Which keys arrive, KEY_TYPE among them, depends entirely on the caller.
 */
package com.sellarel.subscribe;

import android.content.Context;
import android.os.Bundle;
import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ServiceActivity extends StandInActivity {

    /** 1: a doctor reads the shared report under "url" ("dataid"). */
    public static final String KEY_TYPE = "type";

    public static void start(Context context, Bundle bundle) {
        context.startActivity(intent(context, ServiceActivity.class, null).putExtras(bundle));
    }
}
