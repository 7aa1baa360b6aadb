/*
 * Inflates the subscribe module's message layouts through data binding, with no activity, and
 * gives each one an item that Gson parses from short JSON strings. It then checks which views the
 * binding expressions show, hide or fill for each message type and state. After each change to an
 * item or a binding, executePendingBindings applies the expressions at once, because data binding
 * otherwise applies them later and the views would still hold old values.
 */
package com.sellarel.subscribe.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellarel.subscribe.R;
import com.sellarel.subscribe.model.MessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageBindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Gson's fromJson on a string reads leniently, which lets the test JSON use unquoted keys and
     * single-quoted strings. The field names are the server's: msgtype, isread, uptime and so on.
     */
    private static MessageItem message(String json) {
        return new Gson().fromJson(json, MessageItem.class);
    }

    /**
     * Inflates message_detail_item with no parent, binds the item and applies the bindings at
     * once, so its views can be read right away.
     */
    private MessageDetailItemBinding detail(String json) {
        MessageDetailItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.message_detail_item, null, false);
        binding.setItem(message(json));
        binding.executePendingBindings();
        return binding;
    }

    /**
     * Gives the sibling that follows a bound view in its parent, which reaches views the tests
     * have no binding field for; past the last child, getChildAt gives null.
     */
    private static View after(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.indexOfChild(view) + 1);
    }

    @Test
    public void detailCardShowsItsPartsByMessageType() {
        // msgtype 2 with a url: the web view is shown, the JSON panel and the count are gone, and
        // the user text is INVISIBLE, keeping its space. The subject shows uptime, and the HTML
        // content shows as plain text with its tags dropped.
        MessageDetailItemBinding web = detail("{msgtype:2,url:'http://127.0.0.1/w',uptime:'05-01',content:'<b>周报</b>'}");
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.GONE, web.jsonPanel.getVisibility());
        assertEquals(View.GONE, web.countText.getVisibility());
        assertEquals(View.INVISIBLE, web.userText.getVisibility());
        assertEquals("05-01", web.subjectText.getText().toString());
        assertEquals("周报", web.spannedText.getText().toString());

        // msgtype 10 without a url: the data string, itself JSON, is shown in the panel as key:
        // value lines, here 血压: 120/80.
        MessageDetailItemBinding noUrl = detail("{msgtype:10,data:'{\"血压\":\"120/80\"}'}");
        assertEquals(View.GONE, noUrl.webView.getVisibility());
        assertEquals(View.VISIBLE, noUrl.jsonPanel.getVisibility());
        assertEquals("血压: 120/80", noUrl.jsonPanel.getText().toString());

        // msgtype 3: the count shows replytime, 3, and the comma list a.png,b.png gives the
        // gallery 2 children. The view after contentText stays hidden.
        MessageDetailItemBinding alert = detail("{msgtype:3,replytime:'3',images:'a.png,b.png'}");
        assertEquals(View.GONE, alert.webView.getVisibility());
        assertEquals(View.GONE, alert.jsonPanel.getVisibility());
        assertEquals(View.VISIBLE, alert.countText.getVisibility());
        assertEquals("3", alert.countText.getText().toString());
        assertEquals(2, alert.imageGallery.getChildCount());
        assertEquals(View.GONE, after(alert.contentText).getVisibility());

        // msgtype 17 with data as an object shows the view after contentText and hides the
        // gallery, since it has no images. msgtype 7 hides contentText itself.
        MessageDetailItemBinding followUp = detail("{msgtype:17,data:{asktitle:'饮食',content:'每日饮水?'}}");
        assertEquals(View.VISIBLE, after(followUp.contentText).getVisibility());
        assertEquals(View.GONE, followUp.imageGallery.getVisibility());
        assertEquals(View.GONE, detail("{msgtype:7}").contentText.getVisibility());

        MessageDetailItemBinding consult = detail("{msgtype:8,isclosed:'Y',typename:'咨询'}");
        assertEquals(View.VISIBLE, consult.userText.getVisibility());
        // A fresh item is bound and its typeName changed afterwards. The text follows on the next
        // executePendingBindings, so MessageItem must tell the binding when that property changes.
        MessageItem item = message("{msgtype:8,isclosed:'Y',typename:'咨询'}");
        consult.setItem(item);
        consult.executePendingBindings();
        item.setTypeName("随访");
        consult.executePendingBindings();
        assertEquals("随访", consult.userText.getText().toString());
    }

    @Test
    public void listRowsShowBadgeTextsAndRedDot() {
        MessageListItemAlertBinding alert = DataBindingUtil.inflate(inflater, R.layout.message_list_item_alert, null, false);
        // Fields land in views whose names do not match: content in titleText, createtime in
        // nameText, typename in timeText, username in actionText, uptime in contentText. With
        // state 3 and isread N, the red dot shows and the count shows msg_subscribe_ok in the
        // item's state colour.
        MessageItem item = message("{state:3,isread:'N',content:'<i>血压偏高</i>',createtime:'2026-05-01',uptime:'10:00',username:'王医生',typename:'预警'}");
        alert.setItem(item);
        alert.executePendingBindings();
        View redDot = after(alert.avatar);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        assertEquals(context.getString(R.string.msg_subscribe_ok), alert.countText.getText().toString());
        assertEquals(item.getStateColor(), alert.countText.getCurrentTextColor());
        assertEquals("血压偏高", alert.titleText.getText().toString());
        assertEquals("2026-05-01", alert.nameText.getText().toString());
        assertEquals("预警", alert.timeText.getText().toString());
        assertEquals("王医生", alert.actionText.getText().toString());
        assertEquals("10:00", alert.contentText.getText().toString());
        item.setRead(true);
        item.setState(1);
        item.setTypeName(null);
        alert.executePendingBindings();
        assertEquals(View.GONE, redDot.getVisibility());
        assertEquals(item.getStateColor(), alert.countText.getCurrentTextColor());
        assertEquals(context.getString(R.string.msg_finish), alert.countText.getText().toString());
        assertEquals(context.getString(R.string.todo), alert.actionText.getText().toString());
        // A null item must not throw, and the count text becomes empty.
        alert.setItem(null);
        alert.executePendingBindings();
        assertEquals("", alert.countText.getText().toString());

        MessageListItemBroadcastBinding broadcast = DataBindingUtil.inflate(inflater, R.layout.message_list_item_broad_cast, null, false);
        // Broadcast rows map the fields differently: content to titleText, typename to
        // contentText, username to nameText and uptime to timeText. With isread Y the dot after
        // the avatar is gone.
        broadcast.setItem(message("{isread:'Y',content:'停诊通知',uptime:'09:00',username:'李护士',typename:'广播'}"));
        broadcast.executePendingBindings();
        assertEquals(View.GONE, after(broadcast.avatar).getVisibility());
        assertEquals("停诊通知", broadcast.titleText.getText().toString());
        assertEquals("广播", broadcast.contentText.getText().toString());
        assertEquals("李护士", broadcast.nameText.getText().toString());
        assertEquals("09:00", broadcast.timeText.getText().toString());
    }

    @Test
    public void replyLikeAndFlowerRowsShowTheirItem() {
        Gson gson = new Gson();
        MessageDetailReplyItemBinding reply = DataBindingUtil.inflate(inflater, R.layout.message_detail_reply_item, null, false);
        // A reply with an attachment shows attach_name in titleText and hides contentText, since
        // it has no content. Its one image gives the gallery one child.
        reply.setItem(gson.fromJson("{username:'王医生',createtime:'10:00',attach_name:'化验单.pdf',attach_url:'http://127.0.0.1/a',images:'a.png'}", MessageItem.ReplyItem.class));
        reply.executePendingBindings();
        assertEquals("王医生", reply.nameText.getText().toString());
        assertEquals("10:00", reply.timeText.getText().toString());
        assertEquals(View.VISIBLE, reply.titleText.getVisibility());
        assertEquals("化验单.pdf", reply.titleText.getText().toString());
        assertEquals(View.GONE, reply.contentText.getVisibility());
        assertEquals(1, reply.imageGallery.getChildCount());

        MessageDetailReplyLikeItemBinding like = DataBindingUtil.inflate(inflater, R.layout.message_detail_reply_like_item, null, false);
        // A like row shows content1 as its title and content2 as its subtitle.
        like.setItem(gson.fromJson("{content1:'张三',content2:'赞了这条回复'}", MessageItem.ReplyItem.class));
        like.executePendingBindings();
        assertEquals("张三", like.titleText.getText().toString());
        assertEquals("赞了这条回复", like.subtitleText.getText().toString());

        MessageDetailReplyFlowerItemBinding flower = DataBindingUtil.inflate(inflater, R.layout.message_detail_reply_flower_item, null, false);
        // The flower item goes in through setVariable with the raw id 70 rather than a setter. Its
        // content is read from the root's second child, a TextView.
        flower.setVariable(70, gson.fromJson("{content:'送了一束花',reply_type:'flower'}", MessageItem.ReplyItem.class));
        flower.executePendingBindings();
        assertEquals("送了一束花", ((TextView) ((ViewGroup) flower.getRoot()).getChildAt(1)).getText().toString());
    }
}
