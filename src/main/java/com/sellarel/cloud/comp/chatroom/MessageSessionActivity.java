/*
 * Launches the session screen with a null title.
 */
package com.sellarel.cloud.comp.chatroom;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class MessageSessionActivity extends StandInActivity {

    /**
     * Only mode is put into the Intent, as an int under "mode".
     */
    public static void start(Context context, int mode, Object extra) {
        context.startActivity(intent(context, MessageSessionActivity.class, null).putExtra("mode", mode));
    }
}
