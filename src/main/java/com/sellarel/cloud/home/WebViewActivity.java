package com.sellarel.cloud.home;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class WebViewActivity extends StandInActivity {

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(intent(context, WebViewActivity.class, title).putExtra("url", url));
    }
}
