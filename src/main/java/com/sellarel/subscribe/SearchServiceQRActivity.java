package com.sellarel.subscribe;

import android.content.Context;
import com.sellarel.cloud.base.StandInActivity;
import com.sellarel.framework.data.bean.Account;

/** Stand-in screen (its code is not part of this project): opens titled from what its caller hands it. */
public class SearchServiceQRActivity extends StandInActivity {

    /**
     * Launches this screen with only the account id as an extra, passing a null title to
     * StandInActivity.intent.
     */
    public static void start(Context context, Account account) {
        context.startActivity(intent(context, SearchServiceQRActivity.class, null).putExtra("account_id", account.getId()));
    }
}
