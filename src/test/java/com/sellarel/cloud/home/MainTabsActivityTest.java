package com.sellarel.cloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.base.other.PropertyCenter;
import com.sellarel.cloud.bridge.event.ExitEvent;
import com.sellarel.cloud.comp.chatroom.ChatRoomActivity;
import com.sellarel.cloud.comp.chatroom.MessageSessionActivity;
import com.sellarel.cloud.contact.ActivityFriend;
import com.sellarel.cloud.contact.NotifyActivity;
import com.sellarel.cloud.dialog.PushDialogActivity;
import com.sellarel.cloud.setting.SettingPersonalInfoActivity;
import com.sellarel.framework.AppConfig;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.event.ModuleRefreshEvent;
import com.sellarel.mcloud.event.ReloginEvent;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.subscribe.MessageDetailActivity;
import com.sellarel.subscribe.ServiceProtocolActitity;
import com.sellarel.subscribe.event.ServicePush;
import com.sellarel.subscribe.model.ServiceInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainTabsActivityTest {

    private HomeRun run;

    @Before
    public void startServer() throws Exception {
        // A new HomeRun before every test, ended by stop() in @After, gives each test its own
        // server run.
        run = new HomeRun();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void startsSignedInWithThreeTabsOnHomeAndUsesTheStartUpAnswers() {
        MainTabsActivity activity = run.start();
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        // Three tabs are expected; per RealTabHost, the count only reflects the TabWidget because
        // the platform TabHost code runs.
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals("home_test", tabs.getCurrentTabTag());
        // 11 is the seeded card count, the same number HomeModuleRepositoryTest reads straight
        // from the repository.
        HomeRun.waitFor(() -> run.cards() == 11);
        // containsAll only asks that each start-up endpoint was hit at least once; the order of
        // the calls is not checked.
        HomeRun.waitFor(() -> run.server.calls().containsAll(Arrays.asList("/api/userInfo", "/api/unreadCount",
                "/api/checkUpdate", "/api/contactList", "/api/archiveList", "/api/medicationList",
                "/api/subscribedServices", "/api/serviceMessageList")));
        // The user info replaced the signed-in stand-in's bare account, and the two medications
        // with three times between them became three daily alarms.
        HomeRun.waitFor(() -> "王秀兰".equals(AccountProxy.getInstance().getAccount().getNickname()));
        // The alarms are read through the Robolectric shadow of AlarmManager, and the wait asks
        // for exactly three.
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        HomeRun.waitFor(() -> shadowOf(alarms).getScheduledAlarms().size() == 3);
        // The server knows a newer version than this build's, so the update is offered.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.2.0"));

        // The records tab shows the module of the account's module code ("F").
        tabs.setCurrentTab(0);
        // Selecting tab 0 is what triggers the module-list fetch, so the module layout only turns
        // visible after that answer arrives.
        HomeRun.waitFor(() -> run.server.calls().contains("/api/defaultModuleList"));
        HomeRun.waitFor(() -> activity.findViewById(R.id.module_f_layout).getVisibility() == View.VISIBLE);
        // Only the layout matching the account's module code shows; the G module stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.module_g_layout).getVisibility());
    }

    @Test
    public void storedPushOpensTheScreenOfItsType() {
        MainTabsActivity activity = run.start();
        HomeRun.waitFor(() -> run.cards() == 11);
        // run.route hands a push payload, written in lenient JSON, to the activity's routing and
        // returns the Intent produced; these checks compare only the target class.
        assertEquals(NotifyActivity.class.getName(), run.route("{type:notify}").getComponent().getClassName());
        assertEquals(ActivityFriend.class.getName(), run.route("{type:friend}").getComponent().getClassName());
        Intent url = run.route("{type:url,title:'通知',url:'a.html'}");
        assertEquals(PushDialogActivity.class.getName(), url.getComponent().getClassName());
        // The url push's relative path is joined under /push/ of the server base, so 'a.html'
        // becomes getBaseUrl() + "/push/a.html".
        assertEquals(run.server.getBaseUrl() + "/push/a.html", url.getStringExtra("url"));
        assertEquals("小知识", run.route("{type:knowledge,title:'小知识'}").getStringExtra("title"));
        // Friend pushes find the clicked user after the contact sync; a subscription chat finds
        // the subscribe record after its sync.
        assertEquals(MessageSessionActivity.class.getName(),
                run.route("{type:message,clicked_user_id:2001,dest_user_id:0}").getComponent().getClassName());
        // The same clicked user opens ChatRoomActivity whether dest_user_id is 0 or 1.
        assertEquals(ChatRoomActivity.class.getName(),
                run.route("{type:chat,clicked_user_id:2002,dest_user_id:0}").getComponent().getClassName());
        assertEquals(ChatRoomActivity.class.getName(),
                run.route("{type:chat,clicked_user_id:2002,dest_user_id:1}").getComponent().getClassName());
        // The service comes from the server with the push's title; the protocol is not accepted.
        Intent service = run.route("{type:service,content:'{\"serviceid\":1,\"title\":\"推送服务\"}'}");
        assertEquals(ServiceProtocolActitity.class.getName(), service.getComponent().getClassName());
        assertEquals("推送服务", ((ServiceInfo) service.getSerializableExtra("service")).getTitle());
        Intent result = run.route("{type:result,content:'{\"serviceid\":1,\"messageid\":9,\"messagetype\":\"周报\"}'}");
        assertEquals(MessageDetailActivity.class.getName(), result.getComponent().getClassName());
        // The push's messageid 9 arrives as the int extra message_id.
        assertEquals(9, result.getIntExtra("message_id", 0));

        // The userInfo calls are counted before the token push, so the wait below needs a fresh
        // call rather than one left over from start-up.
        int userInfoCalls = Collections.frequency(run.server.calls(), "/api/userInfo");
        // deliver, unlike route, expects no Intent back; a token push only leads to another
        // userInfo request.
        run.deliver("{type:token}");
        HomeRun.waitFor(() -> Collections.frequency(run.server.calls(), "/api/userInfo") > userInfoCalls);
        run.deliver("{type:live,content:'{\"live\":true}'}");
        run.deliver("{type:result,content:'{\"serviceid\":1}'}");
        // Neither the live push nor a result push without a messageid leaves an activity start
        // pending.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void debugHookAsksForTheMissingProfileOnce() {
        // Removing the first account's birthday before start leaves the profile incomplete, which
        // is the case the hook asks about; the edit holds the state object's own lock.
        synchronized (run.server.state()) {
            run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
                    .getAsJsonObject("account").remove("birthday");
        }
        MainTabsActivity activity = run.start();
        // The start has offered the server's newer version; the hook does not wait for the user info.
        HomeRun.waitFor(() -> "王秀兰".equals(AccountProxy.getInstance().getAccount().getNickname()));
        // The update dialog is remembered so the next call can show that devOnShow adds nothing
        // while DEBUG is off.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        activity.devOnShow(null);
        assertEquals(update, ShadowAlertDialog.getLatestAlertDialog());
        // DEBUG is a static flag, so the finally block resets it and later tests run with it off.
        AppConfig.DEBUG = true;
        try {
            activity.devOnShow(null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.perfect_setting_data), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            HomeRun.waitFor(() -> true);
            // The positive button leads to the personal-info settings screen.
            assertEquals(SettingPersonalInfoActivity.class.getName(), HomeRun.nextStarted().getComponent().getClassName());
            activity.devOnShow(null);
            // A third call brings no new dialog: the prompt is shown only once.
            assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            AppConfig.DEBUG = false;
        }
    }

    @Test
    public void backOnceWarnsAndTwiceExits() {
        MainTabsActivity activity = run.start();
        // The same ACTION_DOWN back event is sent twice. The first press is consumed and only
        // toasts; the second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsRefreshReloginAndFinish() {
        MainTabsActivity activity = run.start();
        HomeRun.waitFor(() -> run.server.calls().contains("/api/subscribedServices"));
        // The subscribed-services calls are counted after the first one, so the ServicePush
        // refetch shows up as an increase.
        int services = Collections.frequency(run.server.calls(), "/api/subscribedServices");
        EventBus.getDefault().post(new ServicePush("{\"serviceid\":1}"));
        HomeRun.waitFor(() -> Collections.frequency(run.server.calls(), "/api/subscribedServices") > services);

        int userInfo = Collections.frequency(run.server.calls(), "/api/userInfo");
        EventBus.getDefault().post(new ModuleRefreshEvent());
        HomeRun.waitFor(() -> Collections.frequency(run.server.calls(), "/api/userInfo") > userInfo);

        // A stale account replaces the current one. The token is asserted right after the post,
        // with no waiting, so the relogin is handled on the posting thread.
        AccountProxy.getInstance().setAccount(new Account(1001, "stale"));
        EventBus.getDefault().post(new ReloginEvent());
        assertEquals("token-1001", AccountProxy.getInstance().getAccount().getAccessToken());

        // An unrelated property name leaves the activity open; only property_finish_home finishes
        // it.
        PropertyCenter.getInstance().firePropertyChange("property_other", null, null);
        assertFalse(activity.isFinishing());
        PropertyCenter.getInstance().firePropertyChange("property_finish_home", null, null);
        assertTrue(activity.isFinishing());

        // The first activity is destroyed before a second is started, so the ExitEvent is checked
        // against a fresh instance.
        run.controller.destroy();
        MainTabsActivity second = run.start();
        EventBus.getDefault().post(new ExitEvent());
        assertTrue(second.isFinishing());
    }
}
