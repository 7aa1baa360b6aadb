/*
 * Shows a CloudWebView page whose url and title come from the launching Intent. The static start
 * methods and the protected intent builder put both extras in, so subclasses such as
 * PushDialogActivity launch through the same keys. onCreate reads them back, sets the title, then
 * inflates the layout and loads the url.
 */
package com.sellarel.cloud.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.cloud.widget.CloudWebView;
import com.sellarel.framework.util.StringUtils;
import com.sellarel.mcloud.kidney.R;

/**
 * A web page: loads the url its caller hands it, under the title handed along (extras "url" and
 * "title", as LandscapeWebViewActivity reads them).
 */
public class WebViewActivity extends AppCompatActivity {

    public static void start(Context context, String url) {
        // A null title leaves the window's default title in place.
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(intent(context, WebViewActivity.class, url, title));
    }

    /** An Intent for a page screen; NEW_TASK when the caller is not an Activity. */
    protected static Intent intent(Context context, Class<? extends Activity> screen, String url, String title) {
        return StandInActivity.intent(context, screen, title).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("url");
        // An empty url loads nothing. The layout must hold cwv_page as a CloudWebView, or the cast
        // fails.
        if (!StringUtils.isEmpty(url)) {
            ((CloudWebView) findViewById(R.id.cwv_page)).loadUrl(url);
        }
    }
}
