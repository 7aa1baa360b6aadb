package com.sellarel.subscribe;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.subscribe.model.ServiceInfo;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ServiceMainActivity extends StandInActivity {

    public static void start(Context context, Account account, ServiceInfo service) {
        start(context, account, service, 0);
    }

    public static void start(Context context, Account account, ServiceInfo service, int tab) {
        context.startActivity(intent(context, ServiceMainActivity.class, service.getTitle())
                .putExtra("account_id", account.getId()).putExtra("service", service).putExtra("tab", tab));
    }
}
