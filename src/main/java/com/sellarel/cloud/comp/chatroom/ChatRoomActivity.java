/*
 * Launches the chat screen through two static starters, each building the Intent with a null title
 * and attaching one object.
 */
package com.sellarel.cloud.comp.chatroom;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.mcloud.data.bean.dbtable.ContactPerson;
import com.sellarel.mcloud.data.bean.dbtable.Subscribe;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ChatRoomActivity extends StandInActivity {

    /**
     * The contact goes whole into the Intent under "contact".
     */
    public static void startWithContact(Context context, ContactPerson contact) {
        context.startActivity(intent(context, ChatRoomActivity.class, null).putExtra("contact", contact));
    }

    /**
     * The subscription goes under "subscribe"; each starter puts only its own key, so a launch
     * never carries both.
     */
    public static void startWithSubscribe(Context context, Subscribe subscribe) {
        context.startActivity(intent(context, ChatRoomActivity.class, null).putExtra("subscribe", subscribe));
    }
}
