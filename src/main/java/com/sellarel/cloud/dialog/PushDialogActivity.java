/*
 * Opens the inherited web page screen for a push, reusing WebViewActivity's intent builder so both
 * screens read the same "url" and "title" extras.
 */
package com.sellarel.cloud.dialog;

import android.content.Context;

import com.sellarel.cloud.home.WebViewActivity;

/**
 * The page of a tapped push: loads the push's url under its title.
 */
public class PushDialogActivity extends WebViewActivity {

    public static void start(Context context, String title, String url) {
        context.startActivity(intent(context, PushDialogActivity.class, url, title));
    }

    /**
     * Passes a null url and adds the boolean under "knowledge".
     */
    public static void startKnowledge(Context context, String title, boolean knowledge) {
        context.startActivity(intent(context, PushDialogActivity.class, null, title).putExtra("knowledge", knowledge));
    }
}
