/*
 * Starts the share and pay entry activities with intents carrying the command-type and error-code
 * extras of a WeChat result, and records what they post on the default EventBus. Events is
 * registered before each test and unregistered after it, so its list collects every share status
 * and pay result posted while an activity is set up; each case clears the list first. The share
 * test also follows the result dialog: when a dialog shows, the activity finishes only after it is
 * dismissed. The pay test checks that a missing result counts as cancelled, and that a non-pay
 * command type posts nothing and leaves the activity open.
 */
package com.sellarel.mcloud.youthsing.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sellarel.mcloud.event.PayResult;
import com.sellarel.mcloud.event.WXResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat calls the app back through the two entry activities, with the result in the intent as
 * the WeChat stand-in delivers it.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onShare(WXResultEvent event) {
            posted.add(event.status);
        }

        @Subscribe
        public void onPay(PayResult result) {
            posted.add(result.getCode() + " " + result.getMessage());
        }
    }

    /**
     * A single instance is used for the whole test so that registering in listen and unregistering
     * in stopListening act on the same subscriber; EventBus refuses to register a subscriber that
     * is already registered.
     */
    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Builds the result intent. The command type goes in its extra. A null errCode leaves the
     * error extra out entirely, which differs from passing 0. For example,
     * result(WXPayEntryActivity.class, 5, -3) carries type 5 and code -3.
     */
    private static Intent result(Class<? extends Activity> screen, int type, Integer errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("_wxapi_command_type", type);
        return errCode == null ? intent : intent.putExtra("_wxapi_baseresp_errcode", errCode);
    }

    @Test
    public void shareResultPostsItsStatusAndShowsOrClosesTheDialog() {
        // Each row holds the error code, the status expected on the bus (null for none), and
        // whether a dialog shows. Codes 0 and -4 post and show a dialog; -2 posts Canceled with no
        // dialog; -1 posts nothing and shows nothing.
        Object[][] cases = {{0, WXResultEvent.Status.OK, true}, {-4, WXResultEvent.Status.Denied, true},
                {-2, WXResultEvent.Status.Canceled, false}, {-1, null, false}};
        for (Object[] c : cases) {
            events.posted.clear();
            ShadowDialog.reset();
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                    result(WXEntryActivity.class, 2, (Integer) c[0])).setup().get();
            // List.of rejects null elements, so the no-post case is compared with an empty list
            // instead.
            assertEquals(c[1] == null ? new ArrayList<>() : List.of(c[1]), events.posted);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if ((Boolean) c[2]) {
                assertTrue(dialog.isShowing());
                assertFalse(activity.isFinishing());
                dialog.dismiss();
                // Idling the main looper runs what the dismissal posted there, so the finish it
                // leads to has happened before the check below.
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                assertNull(dialog);
            }
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void payIsCancelledUnlessWeChatSaysOtherwise() {
        // As the stand-in starts it: no result in the intent, so never paid.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        assertEquals(List.of("-2 支付取消"), events.posted);
        assertTrue(activity.isFinishing());

        // Every code other than 0 is reported as -1 with the same message, as the -3 row shows.
        Object[][] cases = {{0, "0 支付成功"}, {-1, "-1 支付失败"}, {-3, "-1 支付失败"}};
        for (Object[] c : cases) {
            events.posted.clear();
            Robolectric.buildActivity(WXPayEntryActivity.class, result(WXPayEntryActivity.class, 5, (Integer) c[0])).setup();
            assertEquals(List.of(c[1]), events.posted);
        }

        events.posted.clear();
        // Type 2 is the share command type used above; the pay screen posts nothing for it and
        // does not finish.
        activity = Robolectric.buildActivity(WXPayEntryActivity.class, result(WXPayEntryActivity.class, 2, 0)).setup().get();
        assertTrue(events.posted.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
