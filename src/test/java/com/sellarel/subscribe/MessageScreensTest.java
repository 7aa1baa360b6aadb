/*
 * Runs the whole app through HomeRun and its server, and checks four paths: the message detail
 * opened from a home card, the same screen opened from a routed push, the service's message list
 * with a row click, and the doctor-talk detail. Each test starts a fresh HomeRun and stops it
 * afterwards, so server state that one test changes, such as a read flag, does not reach the next.
 * Screens are built with Robolectric from the intents the app produced. Their lists are measured
 * and laid out by hand, which binds the rows so their texts can be read.
 */
package com.sellarel.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.subscribe.databinding.MessageListItemAlertBinding;
import com.sellarel.subscribe.databinding.MessageListItemBroadcastBinding;
import com.sellarel.subscribe.model.MessageItem;
import com.sellarel.subscribe.model.ServiceInfo;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = {com.sellarel.cloud.home.RealTabHost.class, com.sellarel.cloud.home.RealTabHost.RealTabSpec.class})
public class MessageScreensTest {

    // The app under test, with its server (run.server) and the home activity's controller
    // (run.controller); startApp replaces it before every test.
    private HomeRun run;

    @Before
    public void startApp() throws Exception {
        run = new HomeRun();
        run.start();
    }

    @After
    public void stopApp() {
        run.stop();
    }

    // Finds a message by id among the serviceMessages of the first account in the server's current
    // state, and gives null when no message has that id. Tests use it to see what the app wrote
    // back, such as the read flag.
    private JsonObject message(int id) {
        for (com.google.gson.JsonElement message : run.server.state().getAsJsonArray("accounts").get(0)
                .getAsJsonObject().getAsJsonArray("serviceMessages")) {
            if (message.getAsJsonObject().get("messageid").getAsInt() == id) {
                return message.getAsJsonObject();
            }
        }
        return null;
    }

    // Finds the RecyclerView inside the view with the given id and forces a measure and layout at
    // 1080 by 4000 pixels, so the rows of the adapter's current data are bound. Callers run it
    // inside waitFor, so each poll lays out the latest data.
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = HomeRun.find(screen.findViewById(id), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The visible texts, without the line breaks that HTML paragraphs leave. */
    private static List<String> texts(View view) {
        return HomeRun.visibleTexts(view).stream().map(String::trim).collect(java.util.stream.Collectors.toList());
    }

    private static List<String> row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so the
        // list must first pass through list().
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void cardOpensTheMessageWithItsReplyLikeAndFlowerRowsAndMarksItRead() {
        // Waits until the home screen shows 11 cards, so that card 101 exists when clickCard looks
        // for it.
        HomeRun.waitFor(() -> run.cards() == 11);
        Activity screen = Robolectric.buildActivity(MessageDetailActivity.class, run.clickCard(101)).setup().get();
        assertEquals("咨询", screen.getTitle().toString());
        // Four rows are expected, in order: the message itself, a reply, a like row and a flower
        // row.
        HomeRun.waitFor(() -> list(screen, R.id.rv_detail).getAdapter().getItemCount() == 4);
        RecyclerView list = list(screen, R.id.rv_detail);
        // The message row holds the question and also its data, shown as key: value lines joined
        // by line breaks.
        assertTrue(row(list, 0).containsAll(java.util.Arrays.asList("最近脚踝有些浮肿，需要调整用药吗？", "部位: 脚踝\n症状: 浮肿\n持续: 一周")));
        assertTrue(row(list, 1).contains("请继续低盐饮食，下周复查肾功能。"));
        assertTrue(row(list, 2).contains("觉得这条回复有帮助"));
        assertTrue(row(list, 3).contains("王秀兰送给李建国一朵鲜花"));
        // Opening the detail must mark the message read on the server, so its isread turns to Y.
        HomeRun.waitFor(() -> "Y".equals(message(101).get("isread").getAsString()));
        // After the home activity is paused, stopped, restarted and resumed, card 101 must carry
        // no BadgeView.
        run.controller.pause().stop().restart().resume();
        HomeRun.waitFor(() -> HomeRun.find(run.card(101), com.allenliu.badgeview.BadgeView.class) == null);

        // Card 102 opens a single row whose WebView must have loaded a page under /report/ on the
        // server's base URL.
        Activity weekly = Robolectric.buildActivity(MessageDetailActivity.class, run.clickCard(102)).setup().get();
        HomeRun.waitFor(() -> list(weekly, R.id.rv_detail).getAdapter().getItemCount() == 1);
        assertEquals(run.server.getBaseUrl() + "/report/week-2026-50", org.robolectric.Shadows.shadowOf(
                HomeRun.find(list(weekly, R.id.rv_detail).getChildAt(0), android.webkit.WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void pushedResultOpensItsMessageAndAnUnknownOneShowsTheError() {
        // run.route turns a push's JSON into an intent for the detail screen. The content field is
        // itself a JSON string, naming service 1 and message 103.
        Intent pushed = run.route("{type:result,content:'{\"serviceid\":1,\"messageid\":103,\"messagetype\":\"预警\"}'}");
        Activity screen = Robolectric.buildActivity(MessageDetailActivity.class, pushed).setup().get();
        HomeRun.waitFor(() -> list(screen, R.id.rv_detail).getAdapter().getItemCount() == 1);
        assertTrue(row(list(screen, R.id.rv_detail), 0).contains("您的收缩压 168 mmHg，偏高。"));

        // The same message id under service 2 must end in a toast containing 404 and leave the
        // list empty.
        Intent unknown = run.route("{type:result,content:'{\"serviceid\":2,\"messageid\":103,\"messagetype\":\"预警\"}'}");
        Activity none = Robolectric.buildActivity(MessageDetailActivity.class, unknown).setup().get();
        HomeRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals(0, list(none, R.id.rv_detail).getAdapter().getItemCount());
    }

    @Test
    public void serviceListShowsAlertAndBroadcastRowsNewestFirstAndARowOpensItsDetail() {
        // The first service of the first account, read from the server state with Gson, so the
        // screen gets the same ServiceInfo that the server holds.
        ServiceInfo service = new Gson().fromJson(run.server.state().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonArray("services").get(0), ServiceInfo.class);
        // start only launches the activity from the home activity; HomeRun.nextStarted then gives
        // the intent it started, and that intent builds the screen.
        ServiceMainActivity.start(run.controller.get(), com.sellarel.cloud.base.account.AccountProxy.getInstance().getAccount(), service);
        Activity screen = Robolectric.buildActivity(ServiceMainActivity.class, HomeRun.nextStarted()).setup().get();
        assertEquals("肾内科随访服务", screen.getTitle().toString());
        // Four rows, newest first. Row 0 must use the alert layout and row 3 the broadcast layout,
        // told apart by the binding class their holders carry.
        HomeRun.waitFor(() -> list(screen, R.id.rv_message).getAdapter().getItemCount() == 4);
        RecyclerView list = list(screen, R.id.rv_message);
        assertTrue(((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).getBinding() instanceof MessageListItemAlertBinding);
        assertTrue(((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(3)).getBinding() instanceof MessageListItemBroadcastBinding);
        assertTrue(row(list, 0).containsAll(java.util.Arrays.asList("咨询", "已完成", "最近脚踝有些浮肿，需要调整用药吗？")));
        assertTrue(row(list, 3).contains("元旦期间门诊照常开放。"));

        // Clicking row 2 must start MessageDetailActivity with that row's MessageItem, message
        // 103, in the serializable extra message_item.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = HomeRun.nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, ((MessageItem) detail.getSerializableExtra("message_item")).getMessageId());
    }

    @Test
    public void doctorTalkCardShowsTheTalkWithItsArticle() {
        HomeRun.waitFor(() -> run.cards() == 11);
        Activity screen = Robolectric.buildActivity(ServiceDoctorTalkDetailActivity.class, run.clickCard(201)).setup().get();
        // Waits for the article's title, then expects the header, the talk's text and its time
        // among the visible texts of the whole window.
        HomeRun.waitFor(() -> texts(screen.getWindow().getDecorView()).contains("冬季透析注意事项"));
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "医生说", "冬季注意保暖，按时服药，控制饮水量。", "2026-12-14 18:40")));
    }
}
