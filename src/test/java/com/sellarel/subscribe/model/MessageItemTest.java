/*
 * Checks that MessageItem's state text, state drawable and icon URI resolve to real resources of
 * the subscribe module, using Robolectric's application context.
 */
package com.sellarel.subscribe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.Uri;

import com.sellarel.subscribe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageItemTest {

    @Test
    public void stateTextAndBadgeComeFromTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        MessageItem item = new MessageItem();
        // State 5 reads 已过期 with msgtype 13 but 已完成 once msgtype is 8, so the text depends on the
        // type as well as the state.
        item.setMsgType(13);
        item.setState(5);
        assertEquals("已过期", context.getString(item.getStateText()));
        item.setMsgType(8);
        assertEquals("已完成", context.getString(item.getStateText()));
        // State 0 gives 处理中 and rect_msg_state_ing, a drawable that must load.
        item.setState(0);
        assertEquals("处理中", context.getString(item.getStateText()));
        assertEquals(R.drawable.rect_msg_state_ing, item.getStateDrawable());
        assertNotNull(context.getDrawable(item.getStateDrawable()));
    }

    @Test
    public void iconUriNamesTheDrawableOfTheType() {
        Context context = RuntimeEnvironment.getApplication();
        MessageItem item = new MessageItem();
        item.setMsgType(17);
        // resolveIcon is given a context first. The last path segment of the URI it sets is a
        // resource id, which for msgtype 17 must name message_ic_huifang.
        item.resolveIcon(context);
        Uri uri = Uri.parse(item.getIconUri());
        int id = Integer.parseInt(uri.getLastPathSegment());
        assertEquals("message_ic_huifang", context.getResources().getResourceEntryName(id));
    }
}
