/*
 * Parses lenient JSON (unquoted keys, single-quoted strings) with Gson into the app's message
 * models. It binds them into the generated bindings of the home-screen and message-centre layouts,
 * then checks the text and visibility that the layouts' binding expressions derive. Every binding
 * calls executePendingBindings before any assertion, so the expressions have been applied
 * synchronously rather than on the next frame. Cards whose item is replaced are re-executed, which
 * shows that the rows hidden or shown depend only on the current item.
 */
package com.sellarel.mcloud.kidney.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.sellarel.cloud.home.model.CloudMessage;
import com.sellarel.cloud.home.model.DoctorTalkMessage;
import com.sellarel.mcloud.kidney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeCardBindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final Gson gson = new Gson();

    /**
     * Inflates a fresh row for each call, so no state carries over between the JSON samples.
     */
    private MessageCenterItemBinding centre(String json) {
        MessageCenterItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.recycler_item_message_center, null, false);
        binding.setItem(gson.fromJson(json, CloudMessage.class));
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void messageCentreRowShowsAgreeOrRejectRowForInvitationsByStatus() {
        // Type 5 with status 0 is a pending invitation. The status row and the agree and reject
        // buttons show, and the agreed-state text is hidden. The second child of the image block
        // shows because read is false.
        MessageCenterItemBinding pending = centre("{type:5,status:0,read:false,title:'邀请',content:'王医生邀请您加入工作室',file:{time:'05-01 10:00'}}");
        assertEquals(View.VISIBLE, pending.rlStatus.getVisibility());
        assertEquals(View.VISIBLE, pending.tvMsgAgree.getVisibility());
        assertSame(pending.tvMsgAgree, pending.getRoot().findViewById(R.id.tv_msg_agree));
        assertSame(pending.tvMsgReject, pending.getRoot().findViewById(R.id.tv_msg_reject));
        assertEquals(View.GONE, pending.tvAgreeState.getVisibility());
        assertEquals(View.VISIBLE, pending.rlMsgImg.getChildAt(1).getVisibility());
        assertEquals("邀请", pending.tvSubtitle.getText().toString());
        assertEquals("王医生邀请您加入工作室", pending.tvContent.getText().toString());
        assertEquals("05-01 10:00", pending.tvTime.getText().toString());

        // Status 1 hides both buttons and shows the agreed string, and read true hides the image
        // block's second child.
        MessageCenterItemBinding agreed = centre("{type:5,status:1,read:true}");
        assertEquals(View.GONE, agreed.tvMsgAgree.getVisibility());
        assertEquals(View.GONE, agreed.tvMsgReject.getVisibility());
        assertEquals(context.getString(R.string.message_agreed), agreed.tvAgreeState.getText().toString());
        assertEquals(View.GONE, agreed.rlMsgImg.getChildAt(1).getVisibility());
        // Status 2 shows the rejected string, and a message of any type other than 5 hides the
        // whole status row.
        assertEquals(context.getString(R.string.message_rejected), centre("{type:5,status:2}").tvAgreeState.getText().toString());
        assertEquals(View.GONE, centre("{type:1,status:0}").rlStatus.getVisibility());
    }

    @Test
    public void homeCardsShowTheirMessage() {
        ViewHolderDoctorTalkMsgBinding talk = DataBindingUtil.bind(inflater.inflate(R.layout.view_holder_home_cloud_doctor_talk_msg, null));
        // The content field holds HTML. The bound text views show it rendered, so the assertions
        // compare against the text without its tags.
        DoctorTalkMessage message = gson.fromJson("{type:2,from:'王医生的工作室',content:'<b>请按时服药</b>',doctor:{nickName:'王医生'},"
                + "subscription:{title:'肾病随访'},link:{title:'低盐饮食',imageUrl:'link.png'}}", DoctorTalkMessage.class);
        talk.setItem(message);
        talk.executePendingBindings();
        assertEquals("王医生的工作室", talk.tvFrom.getText().toString());
        assertEquals("请按时服药", talk.tvContent.getText().toString());
        assertEquals("王医生", talk.tvDoctorName.getText().toString());
        assertEquals("肾病随访", talk.tvTitle.getText().toString());
        assertEquals("低盐饮食", talk.tvLink.getText().toString());
        // The same binding is reused with a message that has no doctor or subscription. Both info
        // rows collapse and the content becomes empty text, rather than keeping the earlier
        // values.
        talk.setItem(gson.fromJson("{type:2}", DoctorTalkMessage.class));
        talk.executePendingBindings();
        assertEquals(View.GONE, talk.llDoctorInfo.getVisibility());
        assertEquals(View.GONE, talk.llSubtitle.getVisibility());
        assertEquals("", talk.tvContent.getText().toString());

        ViewHolderHomeCloudFormerMsgBinding former = DataBindingUtil.inflate(inflater, R.layout.view_holder_home_cloud_former_msg, null, false);
        // The former-message card takes its title from huanXinTopic and renders the HTML in
        // content.
        former.setMsg(gson.fromJson("{type:3,name:'李医生',time:'昨天',content:'<i>复查提醒</i>',huanXinTopic:'复查'}", DoctorTalkMessage.class));
        former.executePendingBindings();
        assertEquals("李医生", former.nameText.getText().toString());
        assertEquals("昨天", former.timeText.getText().toString());
        assertEquals("复查提醒", former.contentText.getText().toString());
        assertEquals("复查", former.titleText.getText().toString());

        ViewHolderHomeCloudServiceMsgBinding service = DataBindingUtil.inflate(inflater, R.layout.view_holder_home_cloud_service_msg, null, false);
        service.setMsg(gson.fromJson("{type:1,name:'肾病工作室',content:'<b>周报已生成</b>',huanXinTopic:'周报'}", DoctorTalkMessage.class));
        service.executePendingBindings();
        assertEquals("肾病工作室", service.nameText.getText().toString());
        assertEquals("周报已生成", service.detailText.getText().toString());
        assertEquals("周报", service.titleText.getText().toString());
        // The remark view is found by its position, the fifth child of the root. It stays hidden
        // while the message has no remark, and shows the rendered remark once one is set.
        View remark = ((android.view.ViewGroup) service.getRoot()).getChildAt(4);
        assertEquals(View.GONE, remark.getVisibility());
        service.setMsg(gson.fromJson("{type:1,remark:'<u>请回复</u>'}", DoctorTalkMessage.class));
        service.executePendingBindings();
        assertEquals(View.VISIBLE, remark.getVisibility());
        assertEquals("请回复", ((android.widget.TextView) remark).getText().toString());
    }
}
