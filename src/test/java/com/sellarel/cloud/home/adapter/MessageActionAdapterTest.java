package com.sellarel.cloud.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.api.CenterMessageApi;
import com.sellarel.cloud.home.model.CloudMessage;
import com.sellarel.framework.network.HttpManager;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.mcloud.kidney.binding.MessageCenterItemBinding;
import com.sellarel.widget.recyclerview.holder.BindingViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageActionAdapterTest {

    /**
     * The same token that a relogin gives the signed-in account 1001 in MainTabsActivityTest.
     */
    private static final String TOKEN = "token-1001";

    private HomeRun run;
    private CenterMessageApi api;

    @Before
    public void startServer() throws Exception {
        run = new HomeRun();
        api = HttpManager.createService(CenterMessageApi.class);
    }

    @After
    public void stopServer() {
        run.stop();
    }

    private List<CloudMessage> page(int limit, int offset) {
        // toBlocking().single() waits for the RxJava call, and fails unless it emits exactly one
        // value, here the whole page as one list.
        return api.fetchCenterMessages(TOKEN, limit, offset).toBlocking().single();
    }

    @SuppressWarnings("unchecked")
    private static MessageCenterItemBinding row(RecyclerView list, int position) {
        // Waits until the RecyclerView has laid out the row at that position; the holder is the
        // library's BindingViewHolder, so the binding is read off it.
        HomeRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((BindingViewHolder<MessageCenterItemBinding>) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static int readDot(MessageCenterItemBinding row) {
        // The dot is taken as the second child of rl_msg_img. Its visibility is VISIBLE on the
        // invitation row and GONE on the notice row.
        return ((ViewGroup) row.getRoot().findViewById(R.id.rl_msg_img)).getChildAt(1).getVisibility();
    }

    @Test
    public void centreMessagesArePagedShownAndTheAnswerToAnInvitationIsKept() {
        List<CloudMessage> messages = new ArrayList<>(page(1, 0));
        messages.addAll(page(1, 1));
        assertEquals(501, messages.get(0).getMessageId());
        assertEquals(502, messages.get(1).getMessageId());
        // With only two messages seeded, an offset of 2 gives an empty page whatever the limit.
        assertTrue(page(10, 2).isEmpty());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MessageActionAdapter adapter = new MessageActionAdapter(R.layout.recycler_item_message_center);
        list.setAdapter(adapter);
        host.setContentView(list);
        List<String> clicks = new ArrayList<>();
        // Each click is recorded as "viewId:messageId", so one list checks both which button fired
        // and which item it belonged to.
        adapter.setOnItemChildClickListener((view, item, position) -> clicks.add(view.getId() + ":" + item.getMessageId()));
        adapter.setItems(messages);

        MessageCenterItemBinding invitation = row(list, 0);
        assertEquals(Arrays.asList("医生邀请", "2026-12-14 08:10", "李建国医生邀请您加入肾内科随访服务", "拒绝", "同意"),
                HomeRun.visibleTexts(invitation.getRoot()));
        assertEquals(View.VISIBLE, readDot(invitation));
        assertNotNull(invitation.rivImg.getTag());
        MessageCenterItemBinding notice = row(list, 1);
        assertEquals(Arrays.asList("系统通知", "2026-12-01 10:00", "您的随访服务已开通"), HomeRun.visibleTexts(notice.getRoot()));
        assertEquals(View.GONE, readDot(notice));

        invitation.getRoot().findViewById(R.id.tv_msg_reject).performClick();
        invitation.getRoot().findViewById(R.id.tv_msg_agree).performClick();
        // Both buttons reach the child-click listener with the invitation's item, 501, in click
        // order.
        assertEquals(Arrays.asList(R.id.tv_msg_reject + ":501", R.id.tv_msg_agree + ":501"), clicks);

        // Each answer, first N and then Y, is posted and must return code 0. The list is then
        // fetched again and rebound, and the reject and agree buttons give way to one status text.
        // Since Y is sent last, the server keeps the newer answer, not the first.
        for (String answer : new String[]{"N", "Y"}) {
            assertEquals(0, api.respondToInvite(TOKEN, 501, answer).toBlocking().single().getCode());
            adapter.setItems(page(2, 0));
            assertEquals(Arrays.asList("医生邀请", "2026-12-14 08:10", "李建国医生邀请您加入肾内科随访服务", "N".equals(answer) ? "已拒绝" : "已同意"),
                    HomeRun.visibleTexts(row(list, 0).getRoot()));
        }
    }
}
