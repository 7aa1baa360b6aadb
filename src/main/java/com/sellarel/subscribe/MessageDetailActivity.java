package com.sellarel.subscribe;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.subscribe.model.MessageItem;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class MessageDetailActivity extends StandInActivity {

    public static void start(Context context, Account account, int serviceId, int messageId, String typeName) {
        context.startActivity(intent(context, MessageDetailActivity.class, typeName)
                .putExtra("account_id", account.getId()).putExtra("service_id", serviceId).putExtra("message_id", messageId));
    }

    public static void start(Context context, Account account, int serviceId, MessageItem item) {
        context.startActivity(intent(context, MessageDetailActivity.class, item.getTypeName())
                .putExtra("account_id", account.getId()).putExtra("service_id", serviceId).putExtra("message_item", item));
    }
}
