/*
 * Checks the landscape web page screen against pages from the replacement server: its title bar,
 * its JavaScript bridge handlers and its back and close buttons. Each page is opened through
 * LandscapeWebViewActivity.launch, so the intent under test is the one the app builds; the
 * activity is then built from that intent under Robolectric. The loaded URL, the history, the
 * evaluated script and the bridge object are read from the web view's shadow.
 */
package com.sellarel.cloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellarel.cloud.measure.bloodsugar.share.external.ArticleShare;
import com.sellarel.cloud.widget.CloudWebView;
import com.sellarel.mcloud.kidney.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LandscapeWebViewActivityTest {

    private HomeRun run;
    private String base;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
        base = run.server.getBaseUrl();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** The page as launch opens it from another screen, with the extra actionShowType. */
    private LandscapeWebViewActivity open(String url, String title, int actionShowType) {
        // launch needs a starting activity, so a blank one is built. The intent it asks to start
        // is caught and given the actionShowType extra before the page is built from it.
        LandscapeWebViewActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), url, title);
        Intent intent = HomeRun.nextStarted().putExtra("actionShowType", actionShowType);
        return Robolectric.buildActivity(LandscapeWebViewActivity.class, intent).setup().get();
    }

    private static View bar(LandscapeWebViewActivity page, int id) {
        // The title and both buttons live in the action bar's custom view.
        return page.getSupportActionBar().getCustomView().findViewById(id);
    }

    private static String title(LandscapeWebViewActivity page) {
        return ((TextView) bar(page, com.sellarel.profile.R.id.actionbar_title)).getText().toString();
    }

    @Test
    public void pageLoadsUnderItsTitleAndItsBridgeCallsSetTitleAndShowEcgSegment() throws Exception {
        // Both the page and its script are fetched straight from the server, so the handler names
        // are checked in what is really served.
        String url = base + "/ecg/report-1";
        // The served page and its script call the handlers the screen registers.
        assertTrue(WebViewActivityTest.get(url).contains("callApp('showEcgSegment'"));
        assertTrue(WebViewActivityTest.get(base + "/js/page.js").contains("callApp('setTitle', document.title)"));

        LandscapeWebViewActivity page = open(url, "心电报告", 0);
        CloudWebView web = page.findViewById(R.id.cwv_page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("心电报告", title(page));

        // This is the object the screen registered under the name CloudBridge; the test calls it
        // as the page's script would.
        CloudWebView.Bridge bridge = (CloudWebView.Bridge) shadowOf(web).getJavascriptInterface("CloudBridge");
        bridge.call("setTitle", "心电报告 12-14", null);
        HomeRun.waitFor(() -> "心电报告 12-14".equals(title(page)));
        // After the title is set, the screen asks the page for its share info by evaluating
        // script. The test feeds that callback the page's answer as JSON.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.cloudHandlers[\"getShareInfo\"]"));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"title\":\"心电报告\",\"description\":\"单导心电记录\",\"url\":\"" + url + "\"}");
        // shareInfo is private, so it is read by reflection to see what the JSON became.
        Field field = LandscapeWebViewActivity.class.getDeclaredField("shareInfo");
        field.setAccessible(true);
        ArticleShare.ShareInfo shareInfo = (ArticleShare.ShareInfo) field.get(page);
        assertEquals("单导心电记录", shareInfo.description);
        assertEquals(url, shareInfo.url);

        // A segment URL opens another instance of this screen, with the URL and a fixed title.
        bridge.call("showEcgSegment", base + "/ecg/segment-1", null);
        Intent segment = HomeRun.nextStarted();
        assertEquals(LandscapeWebViewActivity.class.getName(), segment.getComponent().getClassName());
        assertEquals(base + "/ecg/segment-1", segment.getStringExtra("url"));
        assertEquals("心电片段详情", segment.getStringExtra("title"));
    }

    @Test
    public void backStepsThroughTheHistoryCloseFinishesAndActionShowType1HidesClose() {
        String url = base + "/recommend/diet";
        LandscapeWebViewActivity page = open(url, "饮食指导", 0);
        CloudWebView web = page.findViewById(R.id.cwv_page);
        // The page loads, then a link on it is followed.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(base + "/recommend/low-salt");
        bar(page, com.sellarel.profile.R.id.actionbar_left).performClick();
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        bar(page, com.sellarel.profile.R.id.actionbar_left).performClick();
        assertTrue(page.isFinishing());

        LandscapeWebViewActivity other = open(url, "饮食指导", 0);
        // With actionShowType 0, the close button on the right is shown.
        View close = bar(other, com.sellarel.profile.R.id.actionbar_right);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(other.isFinishing());

        // actionShowType 1 hides the close button with GONE.
        assertEquals(View.GONE, bar(open(url, "饮食指导", 1), com.sellarel.profile.R.id.actionbar_right).getVisibility());
    }
}
