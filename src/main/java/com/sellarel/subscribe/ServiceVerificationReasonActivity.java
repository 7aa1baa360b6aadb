package com.sellarel.subscribe;

import android.content.Context;

import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.subscribe.model.ServiceInfo;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ServiceVerificationReasonActivity extends StandInActivity {

    public static void start(Context context, Account account, ServiceInfo service, int type) {
        // service.getTitle() is read before anything launches, so service must be non-null as well
        // as account.
        context.startActivity(intent(context, ServiceVerificationReasonActivity.class, service.getTitle())
                .putExtra("account_id", account.getId()).putExtra("service", service).putExtra("type", type));
    }
}
