package com.sellarel.subscribe;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.subscribe.model.ServiceInfo;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ServiceProtocolActitity extends StandInActivity {

    public static void start(Context context, Account account, String url, ServiceInfo service) {
        // account must be non-null because getId is called on it. The third intent argument is
        // null here, whereas ServiceVerificationReasonActivity passes the service title.
        context.startActivity(intent(context, ServiceProtocolActitity.class, null)
                .putExtra("account_id", account.getId()).putExtra("url", url).putExtra("service", service));
    }
}
