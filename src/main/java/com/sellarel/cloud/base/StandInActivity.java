/*
 * intent() builds the launch Intent and onCreate reads it back: a title passed under EXTRA_TITLE
 * replaces the screen's label, and the whole layout is one centred TextView that shows that title.
 */
package com.sellarel.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for a screen whose code is not part of this project: it opens, shows the title its
 * caller handed over (or its manifest label) and has no feature of its own. The caller's data
 * travels in the Intent extras.
 */
public class StandInActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "title";

    /** An Intent for the screen; NEW_TASK when the caller is not an Activity. */
    public static Intent intent(Context context, Class<? extends Activity> screen, String title) {
        Intent intent = new Intent(context, screen);
        if (title != null) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        // Starting an Activity from a non-Activity Context, such as an Application or a Service,
        // requires FLAG_ACTIVITY_NEW_TASK because there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // With no extra, getTitle() keeps the label from the manifest.
        if (title != null) {
            setTitle(title);
        }
        // The view is built after setTitle, so it shows the title that was handed over rather than
        // the manifest label.
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getTitle());
        setContentView(text);
    }
}
