package com.sellarel.cloud.dialog;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class PushDialogActivity extends StandInActivity {

    public static void start(Context context, String title, String url) {
        context.startActivity(intent(context, PushDialogActivity.class, title).putExtra("url", url));
    }

    public static void startKnowledge(Context context, String title, boolean knowledge) {
        context.startActivity(intent(context, PushDialogActivity.class, title).putExtra("knowledge", knowledge));
    }
}
