package com.sellarel.subscribe;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class ServiceDoctorTalkDetailActivity extends StandInActivity {

    public static void start(Context context, Account account, int serviceId, int subId, boolean fromHome) {
        context.startActivity(intent(context, ServiceDoctorTalkDetailActivity.class, null)
                .putExtra("account_id", account.getId()).putExtra("service_id", serviceId).putExtra("sub_id", subId).putExtra("from_home", fromHome));
    }
}
