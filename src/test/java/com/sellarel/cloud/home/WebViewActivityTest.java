/*
 * Checks that a home card and a url push each open a page screen that loads the right server URL
 * under the page's own title. The test waits for cards, then takes the Intent that a card click or
 * a push produces. It builds that activity and compares three things: the activity title, the
 * WebView's last loaded URL, and the HTML the server really serves at that URL. It fails on the
 * first of these that disagrees.
 */
package com.sellarel.cloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.sellarel.cloud.dialog.PushDialogActivity;
import com.sellarel.mcloud.kidney.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class WebViewActivityTest {

    private HomeRun run;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** The page at url as the server serves it. */
    static String get(String url) throws IOException {
        // A plain HttpURLConnection is used, and any status other than 200 fails the test before
        // the body is read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The body is decoded as UTF-8 so that titles in Chinese compare equal to the expected
            // strings.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the page screen the intent names and checks it loads url under title. */
    private void assertLoads(Class<? extends Activity> screen, Intent intent, String url, String title) throws IOException {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the WebView has been
        // asked to load by the time it is checked.
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, page.getTitle().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.cwv_page)).getLastLoadedUrl());
        // This ties the WebView's URL to real content: the served page must carry the same title
        // in its title tag.
        assertTrue(get(url).contains("<title>" + title + "</title>"));
    }

    @Test
    public void cardAndPushPagesLoadTheirUrlUnderTheirTitle() throws IOException {
        run.start();
        HomeRun.waitFor(() -> run.cards() > 0);
        // The card's article lives under /article/ on the server base, and its title becomes the
        // screen title.
        assertLoads(WebViewActivity.class, run.clickCard(305), run.server.getBaseUrl() + "/article/winter-care", "肾病患者冬季护理");

        assertLoads(PushDialogActivity.class, run.route("{type:url,title:'世界肾脏日义诊',url:'kidney-day'}"), run.server.getBaseUrl() + "/push/kidney-day", "世界肾脏日义诊");
    }
}
